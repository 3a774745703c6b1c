// Stand-in for the host platform: one setting shown on the bank-login page.
package kd.ebg.egf.common.model.bank.login;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankLoginConfig {

    private String key;
    private MultiLangEnumBridge mlName;
    private MultiLangEnumBridge mlDesc;
    private String desc;
    private String defaultValue;
    private List<MultiLangEnumBridge> sourceNames;
    private List<String> sourceValues;
    private boolean encrypt;
    private boolean mustInput;
    private boolean multiSelect;
    private String inputType = "text";
    private int maxLength;
    private String type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMlName(MultiLangEnumBridge mlName) {
        this.mlName = mlName;
    }

    public void setMlDesc(MultiLangEnumBridge mlDesc) {
        this.mlDesc = mlDesc;
    }

    public BankLoginConfig setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public BankLoginConfig setDesc(MultiLangEnumBridge mlDesc) {
        this.mlDesc = mlDesc;
        return this;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setSourceNames(List<MultiLangEnumBridge> sourceNames) {
        this.sourceNames = sourceNames;
    }

    public void setSourceValues(List<String> sourceValues) {
        this.sourceValues = sourceValues;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isMustInput() {
        return mustInput;
    }

    public void setMustInput(boolean mustInput) {
        this.mustInput = mustInput;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public BankLoginConfig set2MaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public BankLoginConfig set2Integer() {
        this.inputType = "integer";
        return this;
    }

    public BankLoginConfig set2password() {
        this.inputType = "password";
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
