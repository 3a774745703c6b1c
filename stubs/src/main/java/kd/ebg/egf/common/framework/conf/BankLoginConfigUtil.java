// Stand-in for the host platform: builds the bank-login page settings of a bank's metadata.
package kd.ebg.egf.common.framework.conf;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
                                                       String defaultValue) {
        return getMlBankLoginConfig(key, name, desc, defaultValue, false, true);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue,
                                                       boolean encrypt, boolean mustInput) {
        return getMlBankLoginConfig(key, name, null, defaultValue, encrypt, mustInput);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
                                                       String defaultValue, boolean encrypt, boolean mustInput) {
        BankLoginConfig config = new BankLoginConfig();
        config.setKey(key);
        config.setMlName(name);
        config.setMlDesc(desc);
        config.setDefaultValue(defaultValue);
        config.setEncrypt(encrypt);
        config.setMustInput(mustInput);
        return config;
    }

    // An upload or password item has no default value: the text is its description.
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String desc,
                                                       boolean encrypt, boolean mustInput, String inputType) {
        BankLoginConfig config = getMlBankLoginConfig(key, name, null, "", encrypt, mustInput);
        config.setDesc(desc);
        config.setInputType(inputType);
        return config;
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
                                                       List<MultiLangEnumBridge> sourceNames, List<String> sourceValues,
                                                       String defaultValue, boolean encrypt, boolean mustInput,
                                                       boolean multiSelect) {
        BankLoginConfig config = getMlBankLoginConfig(key, name, desc, defaultValue, encrypt, mustInput);
        config.setSourceNames(sourceNames);
        config.setSourceValues(sourceValues);
        config.setMultiSelect(multiSelect);
        config.setInputType("select");
        return config;
    }
}
