/*
 * Describes this bank channel to the framework: its identity and names, one front-end gateway
 * address setting, an application ID login setting, and four SM2/SM4 key settings that take the
 * place of the inherited PGP-type settings. getBankLoginConfig starts from the template's list,
 * drops every entry whose type is the PGP config name, then appends the four key entries retyped
 * as PGP config. The key entries use the key-name constants declared here. The class also
 * registers the four service classes the framework may dispatch to, supplies the business property
 * config, and defines which detail fields together make a transaction record unique.
 */
package kd.ebg.aqap.banks.wzb.opa;

import com.google.common.collect.Lists;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.wzb.opa.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.wzb.opa.services.detail.DetailImpl;
import kd.ebg.aqap.banks.wzb.opa.services.payment.single.PaymentImpl;
import kd.ebg.aqap.banks.wzb.opa.services.payment.single.QueryPaymentImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.template.OPAMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.framework.meta.MetaDataConfigType;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

/**
 * 开放平台实现类
 */
public class WzbOpaMetaDataImpl extends OPAMetaDataTemplate {


    /**
     * Config key for the uploaded gateway public key, used to verify signatures (SM2).
     */
    public static final String public_key = "public_key";

    /**
     * Config key for the uploaded signing private key (SM2).
     */
    public static final String private_key = "private_key";

    /**
     * Config key for the application ID setting built in getBankLoginBanksConfig.
     */
    public static final String appId = "appId";

    //SM配置
    public static final String sm_key = "sm_key";
    /**
     * Config key for the uploaded SM4 vector; sm_key above holds the SM4 key itself.
     */
    public static final String sm_vi = "sm_vi";

    @Override
    public void metaDataInit() {
        // Bank name and description load the same resource key, so both show the same localized
        // text.
        setBankName(ResManager.loadKDString("温州银行", "WzbOpaMetaDataImpl_0","ebg-aqap-banks-wzb-opa"));
        setBankVersionID("WZB_OPA");
        setBankShortName("WZB");
        setBankVersionName(ResManager.loadKDString("温州银行开放平台版", "WzbOpaMetaDataImpl_1","ebg-aqap-banks-wzb-opa"));
        setDescription(ResManager.loadKDString("温州银行", "WzbOpaMetaDataImpl_0","ebg-aqap-banks-wzb-opa"));
        // An empty key-name list, so no extra key names are declared for this bank.
        setKeyNames(Lists.newArrayList());
    }

    /**
     * Nothing is initialized here.
     */
    @Override
    public void baseConfigInit() {
    }

    @Override
    public List<BankLoginConfig> getBankFrontConfig() {
        // A single front setting keyed "ip" whose default value is the production gateway address
        // shown in its hint; both boolean flags are passed as false.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig("ip",
                        new MultiLangEnumBridge(ResManager.loadKDString("服务网关地址", "WzbOpaMetaDataImpl_2", "ebg-aqap-banks-wzb-opa"), "ICBCOpaMetaDataImpl_2", "ebg-aqap-banks-icbc-opa"),
                        new MultiLangEnumBridge("生产环境为https://openapi.wzbank.cn/prdApiGW/", "ICBCOpaMetaDataImpl_18","ebg-aqap-banks-icbc-opa"),
                        "https://openapi.wzbank.cn/prdApiGW/", false, false
                )
        );
    }

    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {
        // Only the application ID is exposed as a bank login setting, with an empty default value.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(
                        appId, new MultiLangEnumBridge("APPID", "", ""), new MultiLangEnumBridge(ResManager.loadKDString("即应用ID，银行提供", "WzbOpaMetaDataImpl_3", "ebg-aqap-banks-wzb-opa"), "ICBCOpaMetaDataImpl_5","ebg-aqap-banks-icbc-opa"),
                        "", false, false
                )
        );
    }

    /**
     * Builds four upload-type entries in order: the gateway public key for verifying, the gateway
     * private key for signing, the SM4 key and the SM4 vector. Their type is set afterwards by
     * getBankLoginConfig.
     */
    private List<BankLoginConfig> getBankPGPConfig(){
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(
                        public_key, new MultiLangEnumBridge(ResManager.loadKDString("网关公钥", "WzbOpaMetaDataImpl_4","ebg-aqap-banks-wzb-opa"), "ICBCOpaMetaDataImpl_15", "ebg-aqap-banks-icbc-opa"),
                        ResManager.loadKDString("验签SM2公钥", "WzbOpaMetaDataImpl_5","ebg-aqap-banks-wzb-opa"), false, false, "upload"
                )
                ,BankLoginConfigUtil.getMlBankLoginConfig(
                         private_key, new MultiLangEnumBridge(ResManager.loadKDString("网关私钥", "WzbOpaMetaDataImpl_6","ebg-aqap-banks-wzb-opa"), "ICBCOpaMetaDataImpl_15", "ebg-aqap-banks-icbc-opa"),
                         ResManager.loadKDString("签名SM2私钥", "WzbOpaMetaDataImpl_7","ebg-aqap-banks-wzb-opa"), false, false, "upload"
                )
                ,BankLoginConfigUtil.getMlBankLoginConfig(
                        sm_key, new MultiLangEnumBridge(ResManager.loadKDString("SM4私钥", "WzbOpaMetaDataImpl_8","ebg-aqap-banks-wzb-opa"), "ICBCOpaMetaDataImpl_15", "ebg-aqap-banks-icbc-opa"),
                         ResManager.loadKDString("SM4私钥", "WzbOpaMetaDataImpl_8","ebg-aqap-banks-wzb-opa"), false, false, "upload"
                )
                ,BankLoginConfigUtil.getMlBankLoginConfig(
                        sm_vi, new MultiLangEnumBridge(ResManager.loadKDString("SM4向量", "WzbOpaMetaDataImpl_9","ebg-aqap-banks-wzb-opa"), "ICBCOpaMetaDataImpl_15", "ebg-aqap-banks-icbc-opa"),
                         ResManager.loadKDString("SM4向量", "WzbOpaMetaDataImpl_9","ebg-aqap-banks-wzb-opa"), false, false, "upload"
                )
        );
    }

    @Override
    public List<BankLoginConfig> getBankLoginConfig() {
        // Collectors.toList below yields a new list, so the addAll further down does not modify
        // the list returned by super.
        List<BankLoginConfig> loginConfigs = super.getBankLoginConfig();
        //先把PGP的配置移除, 然后加入增加SM算法的密钥
        loginConfigs = loginConfigs
                .stream()
                .filter(l->!MetaDataConfigType.PGP_CONFIG.getName().equals(l.getType()))
                .collect(Collectors.toList());

        // Each key entry is stamped with the PGP config type so it fills the group the filter just
        // emptied. For example, if super returns three entries and one of them is PGP type, the
        // result holds the two others plus these four, six in all.
        List<BankLoginConfig> configs = getBankPGPConfig()
                .stream()
                .map(b->{
                    b.setType(MetaDataConfigType.PGP_CONFIG.getName());
                    return b;
                })
                .collect(Collectors.toList());

        loginConfigs.addAll(configs);

        return loginConfigs;
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Balance query, transaction detail query, single payment and payment result query.
        return Lists.newArrayList(
                BalanceImpl.class,                                      //余额查询接口
                DetailImpl.class,                                       //交易明细查询
                PaymentImpl.class,                                   //单笔付款接口
                QueryPaymentImpl.class                                         //付款结果查询
        );
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new business config object is returned on each call.
        return new WzbOpaBankBusinessConfig();
    }

    @Override
    public Map<String, String> getDetailUniqueRule() {
        // LinkedHashMap keeps insertion order: account number, transaction date and bank sequence
        // number, each compared as a string, together identify one detail record.
        Map<String, String> result = new LinkedHashMap<String, String>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("transDate", DetailUniqueTypeEnum.STRING.getType());
        result.put("transSeqno", DetailUniqueTypeEnum.STRING.getType());
        return result;
    }
}
