// Stand-in for the host platform: base of a bank's metadata (names, settings pages, service classes).
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.framework.meta.MetaDataConfigType;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public abstract class FBEMetaDataTemplate {

    protected String host = "localhost";
    protected int timeout;

    private String exchangeProtocol;
    private String charSet;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;

    public void baseConfigInit() {
    }

    public abstract void metaDataInit();

    public List<BankLoginConfig> getBankLoginBanksConfig() {
        return new ArrayList<>();
    }

    public List<BankLoginConfig> getBankFrontConfig() {
        return new ArrayList<>();
    }

    public List<BankLoginConfig> getPgpConfigSupplement() {
        return new ArrayList<>();
    }

    public List<BankLoginConfig> getBankLoginExtraConfig() {
        return new ArrayList<>();
    }

    /** Every bank-login setting, each tagged with its group. */
    public List<BankLoginConfig> getBankLoginConfig() {
        List<BankLoginConfig> all = new ArrayList<>();
        addAll(all, getBankLoginBanksConfig(), MetaDataConfigType.LOGIN_CONFIG);
        addAll(all, getBankFrontConfig(), MetaDataConfigType.FRONT_CONFIG);
        addAll(all, getPgpConfigSupplement(), MetaDataConfigType.PGP_CONFIG);
        addAll(all, getBankLoginExtraConfig(), MetaDataConfigType.EXTRA_CONFIG);
        return all;
    }

    private static void addAll(List<BankLoginConfig> all, List<BankLoginConfig> group, MetaDataConfigType type) {
        for (BankLoginConfig config : group) {
            config.setType(type.getName());
            all.add(config);
        }
    }

    public Map<String, Map<String, String>> getDetailNoRule() {
        return new HashMap<>();
    }

    public abstract List<Class<? extends IBankService>> getBizImplClasses();

    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return new ArrayList<>();
    }

    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return new ArrayList<>();
    }

    public BankPropertyConfig getPropertyConfig() {
        return null;
    }

    public Map<String, String> getDetailUniqueRule() {
        return new HashMap<>();
    }

    public MultiLangEnumBridge getMlIpName() {
        return new MultiLangEnumBridge("前置机地址", "FBEMetaDataTemplate_0", "ebg-aqap-common");
    }

    public MultiLangEnumBridge getMlIpDesc() {
        return new MultiLangEnumBridge("银行前置机或网关的地址", "FBEMetaDataTemplate_1", "ebg-aqap-common");
    }

    public void setExchangeProtocol(String exchangeProtocol) {
        this.exchangeProtocol = exchangeProtocol;
    }

    public void setTimeOut(int timeout) {
        this.timeout = timeout;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public String getBankVersionName() {
        return bankVersionName;
    }

    public void setBankVersionName(String bankVersionName) {
        this.bankVersionName = bankVersionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeyNames(List<String> keyNames) {
        this.keyNames = keyNames;
    }
}
