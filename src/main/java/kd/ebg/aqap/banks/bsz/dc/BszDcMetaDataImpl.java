/*
 * Registers the BSZ connector's metadata with the framework. It sets the transport defaults and
 * the bank's display identity. It declares the configuration fields users fill in: customer
 * numbers, front-end address and timeout, and signing keys and certificates. It also supplies the
 * rules used to tell bank detail records apart, the list of service classes, and the business
 * parameter set from BankBusinessConfig. The string constants here are the keys under which those
 * field values are stored, so any code that reads them must use the same strings.
 */
package kd.ebg.aqap.banks.bsz.dc;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.constants.BSZConstants;
import kd.ebg.aqap.banks.bsz.dc.services.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.bsz.dc.services.detail.DetailImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.company.CompanyPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.company.CompanyQueryPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.company.batch.BatchCompanyPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.company.batch.BatchCompanyQueryPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.individual.IndividualPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.individual.IndividualQueryPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.individual.batch.BatchIndividualPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.individual.batch.BatchIndividualQueryPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.salary.SalaryPayImpl;
import kd.ebg.aqap.banks.bsz.dc.services.payment.salary.SalaryQueryPayImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

//注册元数据
public class BszDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    //增加保存的字段
    public final static String HOST_NO = "HOST_NO";
    /**
     * HOST_NO and CST_NO are the keys of the two customer-number fields returned by
     * getBankLoginBanksConfig.
     */
    public final static String CST_NO = "CST_NO";

    /**
     * Keys of the signing and certificate fields built in getPgpConfigSupplement.
     */
    public final static String PUBLIC_PK = "public_pk";
    public final static String PRIVATE_CERT = "private_cert";
    public final static String PRIVATE_CIPHER = "private_cipher";
    public final static String PRIVATE_CERT_FILE = "private_cert_file";
    public final static String IS_SIGN = "is_sign";


    @Override
    public void baseConfigInit() {
        // Requests go over HTTP with UTF-8 text; the timeout field in getBankFrontConfig is
        // labelled in minutes.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        // One resource key, BszDcMetaDataImpl_0, is reused for the bank name, the description and
        // the key name, so all three share one translation.
        setBankName(ResManager.loadKDString("苏州银行", "BszDcMetaDataImpl_0", "ebg-aqap-banks-bsz-dc"));
        setBankVersionID(BSZConstants.BANK_VERSION);
        setBankShortName("BSZ");// BSZ
        setBankVersionName(ResManager.loadKDString("苏州银行直联版", "BszDcMetaDataImpl_1", "ebg-aqap-banks-bsz-dc"));
        setDescription(ResManager.loadKDString("苏州银行", "BszDcMetaDataImpl_0", "ebg-aqap-banks-bsz-dc"));
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("苏州银行", "BszDcMetaDataImpl_0", "ebg-aqap-banks-bsz-dc")));
    }

    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {
        // Both customer numbers are bank-issued values with an empty default, so users must enter
        // them per connection.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(HOST_NO, new MultiLangEnumBridge("核心客户号", "BszDcMetaDataImpl_2", "ebg-aqap-banks-bsz-dc"), new MultiLangEnumBridge("核心客户号,银行提供", "BszDcMetaDataImpl_3", "ebg-aqap-banks-bsz-dc"), ""),
                BankLoginConfigUtil.getMlBankLoginConfig(CST_NO, new MultiLangEnumBridge("网银客户号", "BszDcMetaDataImpl_4", "ebg-aqap-banks-bsz-dc"), new MultiLangEnumBridge("网银客户号,银行提供", "BszDcMetaDataImpl_5", "ebg-aqap-banks-bsz-dc"), "")
        );
    }

    @Override
    public List<BankLoginConfig> getBankFrontConfig() {
        // The ip field takes host as its default and is limited to 100 characters. The timeout
        // field shows the current timeout as text and is restricted to integers by set2Integer.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig("ip", getMlIpName(), getMlIpDesc(), host, false, false).set2MaxLength(100),
                BankLoginConfigUtil.getMlBankLoginConfig("timeout", new MultiLangEnumBridge("超时设置(单位：分钟)", "BszDcMetaDataImpl_6", "ebg-aqap-banks-bsz-dc"), String.valueOf(timeout), false, false).set2Integer()

        );
    }

    @Override
    public List<BankLoginConfig> getPgpConfigSupplement() {
        // Signing defaults to "false", chosen from the true/false option lists. The key and
        // certificate entries are file uploads, and the certificate password field is masked by
        // set2password.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(IS_SIGN, new MultiLangEnumBridge("是否需要签名", "BszDcMetaDataImpl_7", "ebg-aqap-banks-bsz-dc"), new MultiLangEnumBridge("是否需要签名,默认不需要", "BszDcMetaDataImpl_8", "ebg-aqap-banks-bsz-dc")
                        , PropertyConfig.mlTrueFalseCN, PropertyConfig.trueFalseEN, "false", false, true, false),
                BankLoginConfigUtil.getMlBankLoginConfig(PUBLIC_PK, new MultiLangEnumBridge("客户端公钥", "BszDcMetaDataImpl_9", "ebg-aqap-banks-bsz-dc"), "", false, true, "upload").setDesc(ResManager.loadKDString("客户端公钥", "BszDcMetaDataImpl_9", "ebg-aqap-banks-bsz-dc")),
                BankLoginConfigUtil.getMlBankLoginConfig(PRIVATE_CERT, new MultiLangEnumBridge("客户端私钥证书", "BszDcMetaDataImpl_10", "ebg-aqap-banks-bsz-dc"), "", false, true, "upload").setDesc(ResManager.loadKDString("客户端私钥证书", "BszDcMetaDataImpl_10", "ebg-aqap-banks-bsz-dc")),
                BankLoginConfigUtil.getMlBankLoginConfig(PRIVATE_CIPHER, new MultiLangEnumBridge("客户端私钥证书密码", "BszDcMetaDataImpl_11", "ebg-aqap-banks-bsz-dc"), "", false, true).set2password().setDesc(ResManager.loadKDString("客户端私钥证书密码", "BszDcMetaDataImpl_11", "ebg-aqap-banks-bsz-dc")),
                BankLoginConfigUtil.getMlBankLoginConfig(PRIVATE_CERT_FILE, new MultiLangEnumBridge("客户端私钥文件", "BszDcMetaDataImpl_12", "ebg-aqap-banks-bsz-dc"), "", false, true, "upload").setDesc(ResManager.loadKDString("客户端私钥文件,文件格式为cer", "BszDcMetaDataImpl_13", "ebg-aqap-banks-bsz-dc"))
        );
    }

    /**
     * Only one rule is given, under the key "default". In its map, accNo, oppAccNo and transDate
     * map to themselves, while Amount, cdFlag and serialNo map to the bank's field names
     * OCCUR_AMT, DR_CR_FLAG and LOG_NO.
     */
    @Override
    public Map<String, Map<String, String>> getDetailNoRule() {
        Map<String, Map<String, String>> result = Maps.newHashMapWithExpectedSize(16);
        Map<String, String> map = Maps.newHashMapWithExpectedSize(16);
        map.put("accNo", "accNo");
        map.put("oppAccNo", "oppAccNo");
        map.put("transDate", "transDate");
        map.put("Amount", "OCCUR_AMT");
        map.put("cdFlag", "DR_CR_FLAG");
        map.put("serialNo", "LOG_NO");
        result.put("default", map);
        return result;
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Only the service classes listed here are contributed by this connector, so a new
        // balance, detail or payment service must also be added to this list.
        return Lists.newArrayList(
                TodayBalanceImpl.class,
                DetailImpl.class,
                BatchCompanyPayImpl.class,
                BatchCompanyQueryPayImpl.class,
                CompanyPayImpl.class,
                CompanyQueryPayImpl.class,
                BatchIndividualPayImpl.class,
                BatchIndividualQueryPayImpl.class,
                IndividualPayImpl.class,
                IndividualQueryPayImpl.class,
                SalaryPayImpl.class,
                SalaryQueryPayImpl.class,
                PretreatmentImpl.class
        );
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch sequence ID creator is supplied for this bank.
        return Lists.newArrayList();
    }


    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // No detail sequence ID creator is supplied either.
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Each call returns a new BankBusinessConfig; its parameter values are read through that
        // class's static items.
        return new BankBusinessConfig();
    }

    @Override
    public Map<String,String> getDetailUniqueRule() {
        // A LinkedHashMap keeps insertion order, so the five fields come back in the order put.
        // All five fields are compared as strings.
        Map<String,String> result = new LinkedHashMap<>(16);
        // 账号
        result.put("ACCT_NO", DetailUniqueTypeEnum.STRING.getType());
        // 原交易日期
        result.put("ORI_TRAN_DATE", DetailUniqueTypeEnum.STRING.getType());
        // 机器时间MACHINE_TIME
        result.put("MACHINE_TIME",DetailUniqueTypeEnum.STRING.getType());
        // 日志序号Log-Serial-No
        result.put("LOG_SERIAL_NO",DetailUniqueTypeEnum.STRING.getType());
        // 日志顺序号Log-Seq-No
        result.put("LOG_SEQ_NO",DetailUniqueTypeEnum.STRING.getType());
        // Together the five fields identify one detail record; changing this set changes which
        // records are treated as duplicates.
        return result;
    }

}
