// Stand-in for the host platform: base of a bank's business parameters, with the platform's common bank items.
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class BankPropertyConfig {

    private static final String PROJECT = "ebg-aqap-common";

    protected static List<MultiLangEnumBridge> mlFalseTrueCN = Arrays.asList(
            new MultiLangEnumBridge("否", "BankPropertyConfig_0", PROJECT),
            new MultiLangEnumBridge("是", "BankPropertyConfig_1", PROJECT));

    protected static List<String> falseTrueEN = Arrays.asList("false", "true");

    protected static List<String> defaultTrue = Collections.singletonList("true");

    private static final String BANK_PAY_ALLOW = "bank_pay_allow";

    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    /** A new list with the platform's common bank items: bank_pay_allow and bank_area_code. */
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean withPayAllow, boolean withAreaCode) {
        List<PropertyConfigItem> items = new ArrayList<>();
        items.add(PropertyConfigItem.builder()
                .key(BANK_PAY_ALLOW)
                .mlName(new MultiLangEnumBridge("银行支付通道开关", "BankPropertyConfig_2", PROJECT))
                .mlDesc(new MultiLangEnumBridge("关闭后该银行不再提交付款", "BankPropertyConfig_3", PROJECT))
                .mlSourceNames(mlFalseTrueCN)
                .sourceValues(falseTrueEN)
                .defaultValues(defaultTrue)
                .mustInput(Boolean.TRUE)
                .build());
        items.add(PropertyConfigItem.builder()
                .key("bank_area_code")
                .mlName(new MultiLangEnumBridge("地区码", "BankPropertyConfig_4", PROJECT))
                .mlDesc(new MultiLangEnumBridge("银行分配的地区码", "BankPropertyConfig_5", PROJECT))
                .build());
        return items;
    }

    /** Appends the account-type item (acc_type, set per account) with the given choices; the first is the default. */
    public void specialAccNoTypeMl(List<PropertyConfigItem> list, List<MultiLangEnumBridge> names, List<String> values) {
        list.add(PropertyConfigItem.builder()
                .key(BankAcntPropertyConfig.ACC_TYPE)
                .mlName(new MultiLangEnumBridge("账户类型", "BankPropertyConfig_6", PROJECT))
                .mlDesc(new MultiLangEnumBridge("账户类型", "BankPropertyConfig_6", PROJECT))
                .isAccNo(true)
                .mlSourceNames(names)
                .sourceValues(values)
                .defaultValues(Collections.singletonList(values.get(0)))
                .build());
    }

    /** The bank's payment switch: the value set for this bank version, else the global one, else true. */
    public static boolean isBankPayAllow(String bankVersionID) {
        String value = bankVersionID == null ? null : PropertyConfigItem.getSetting(BANK_PAY_ALLOW, bankVersionID);
        if (value == null) {
            value = PropertyConfigItem.getSetting(BANK_PAY_ALLOW, null);
        }
        return value == null || Boolean.parseBoolean(value);
    }
}
