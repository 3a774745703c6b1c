/*
 * Describes one bank connection version to the platform framework, which calls these overrides to
 * read its settings. It sets the base transport settings and the version's identity and display
 * names. It declares the extra login fields: a payment file prefix, a PGP switch, and the PGP key
 * material that goes with that switch. It also lists the service classes and file handler classes
 * the framework loads for this version. The only state is the constant key for the payment file
 * prefix, so each call builds fresh lists or objects.
 */
package kd.ebg.aqap.banks.uobsg.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.uobsg.dc.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.uobsg.dc.services.detail.DetailImpl;
import kd.ebg.aqap.banks.uobsg.dc.services.handler.UOBSG_DC_MT940_Handler;
import kd.ebg.aqap.banks.uobsg.dc.services.handler.UOBSG_DC_MT942_Handler;
import kd.ebg.aqap.banks.uobsg.dc.services.handler.UOBSG_DC_PAY_ACK_XML_Handler;
import kd.ebg.aqap.banks.uobsg.dc.services.payment.fast.PayImpl;
import kd.ebg.aqap.banks.uobsg.dc.services.payment.querypay.QueryPayImpl;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.SFTPMetaDataTemplate;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

/**
 *@Description 元数据实现
*/
public class MetaDataImpl extends SFTPMetaDataTemplate implements BankMetaDataCollector {

    /**
     * Key passed to getMlBankLoginConfig below for the payment file prefix field, so any lookup of
     * that configured value must use this same string.
     */
    public static String pay_file_name = "pay_file_name";

    /**
     * 基础信息配置项
     */
    @Override
    public void baseConfigInit() {
        // Transport is HTTPS with a timeout of 3 and UTF-8 text, set as framework base
        // configuration.
        setExchangeProtocol("HTTPS");
        setTimeOut(3);
        setCharSet("UTF-8");
    }

    /**
     * 直联版本信息
     */
    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("大华银行", "", ""));
        // Version ID under which this connection is registered; BalanceImpl passes the context's
        // version ID into its repository lookup, so stored records are scoped by version.
        setBankVersionID("UOBSG_DC");
        setBankShortName("UOBSG");
        setBankVersionName(ResManager.loadKDString("大华银行（新加坡）直联版", "", ""));
        setDescription(ResManager.loadKDString("大华银行", "", ""));
        // No key names are declared for this version.
        setKeyNames(Lists.newArrayList());
    }

    /**
     * Adds two login fields: a text prefix for payment file names with an empty default, and a PGP
     * switch whose two labels map to the values "false" and "true", defaulting to "true".
     */
    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(pay_file_name,
                        new MultiLangEnumBridge("付款文件的前缀", "CitiMetaDataImpl_2", "ebg-aqap-banks-citi-dc"),
                        new MultiLangEnumBridge("付款文件名的前缀，由银行提供", "CitiMetaDataImpl_3", "ebg-aqap-banks-citi-dc"),
                        "", false, true),
                BankLoginConfigUtil.getMlBankLoginConfig("is_need_pgp",
                        new MultiLangEnumBridge("文件是否需要进行pgp加解密", "CitiMetaDataImpl_4", "ebg-aqap-banks-citi-dc"),
                        new MultiLangEnumBridge("文件是否需要进行pgp加解密", "CitiMetaDataImpl_4", "ebg-aqap-banks-citi-dc"),
                        Lists.newArrayList(
                                new MultiLangEnumBridge("否", "CitiMetaDataImpl_5", "ebg-aqap-banks-citi-dc"),
                                new MultiLangEnumBridge("是", "CitiMetaDataImpl_6", "ebg-aqap-banks-citi-dc")),
                        Lists.newArrayList("false", "true"),
                        "true", false, false,false));
    }

    /**
     * Supplies three PGP fields in this order: an uploaded bank public key, an uploaded customer
     * private key, and a password field for that private key; the descriptions say they are only
     * needed when PGP is used.
     */
    @Override
    public List<BankLoginConfig> getPgpConfigSupplement() {
        BankLoginConfig pgpPubKey = BankLoginConfigUtil.getMlBankLoginConfig("bank_pgp_public_key",
                new MultiLangEnumBridge("银行PGP公钥", "CitiMetaDataImpl_7", "ebg-aqap-banks-citi-dc"), "",
                false, true, "upload");
        pgpPubKey.setDesc(new MultiLangEnumBridge("银行PGP公钥，需要使用pgp时上传，由银行提供", "CitiMetaDataImpl_8", "ebg-aqap-banks-citi-dc"));
        BankLoginConfig pgpPriKey = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key",
                new MultiLangEnumBridge("客户PGP私钥", "CitiMetaDataImpl_9", "ebg-aqap-banks-citi-dc"), "",
                false, true, "upload");
        pgpPriKey.setDesc(new MultiLangEnumBridge("客户PGP私钥，需要使用pgp时上传", "CitiMetaDataImpl_10", "ebg-aqap-banks-citi-dc"));
        BankLoginConfig pgpPriKeyPd = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key_ciper",
                new MultiLangEnumBridge("客户PGP私钥密码", "CitiMetaDataImpl_11", "ebg-aqap-banks-citi-dc"), "",
                false, true, "password");
        pgpPriKeyPd.setDesc(new MultiLangEnumBridge("客户PGP私钥密码，需要使用pgp时配置", "CitiMetaDataImpl_12", "ebg-aqap-banks-citi-dc"));
        return Lists.newArrayList(pgpPubKey, pgpPriKey, pgpPriKeyPd);
    }

    /**
     * getBizImplClasses 所有原子服务的实现类集合
     */
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // The second PayImpl is written fully qualified because the import already binds the
        // simple name PayImpl to the class in the fast package.
        return Lists.newArrayList(
                BalanceImpl.class, DetailImpl.class, PayImpl.class,kd.ebg.aqap.banks.uobsg.dc.services.payment.tt.PayImpl.class, QueryPayImpl.class);
    }

    /**
     * getBatchSeqIDClasses 所有产生批次号的原子服务的实现类集合
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No services that create batch sequence IDs are registered.
        return Lists.newArrayList();
    }

    /**
     * getDetailSeqIDClasses 所有产生流水号的原子服务的实现类集合
     */
    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // No services that create detail sequence IDs are registered.
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Returns a new configuration object on every call.
        return new BankBusinessConfig();
    }

    /**
     * getOverseaHandlerClasses:(设置直联处理器)
     */
    @Override
    public List<Class<? extends AbstractBizHandler>> getOverseaHandlerClasses() {
        // Registers the file handlers named for MT940, MT942 and payment acknowledgement XML
        // processing.
        return Lists.newArrayList(UOBSG_DC_MT940_Handler.class, UOBSG_DC_MT942_Handler.class, UOBSG_DC_PAY_ACK_XML_Handler.class);
    }
}
