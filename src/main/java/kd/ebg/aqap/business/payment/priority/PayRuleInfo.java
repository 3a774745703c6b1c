/*
 * Decides whether one payment fits one rule row by reading a PayPriority property through
 * reflection and comparing it with the row's text value. The getter is looked up as get plus the
 * capitalised key, then as is plus the key. A getter that cannot be found or invoked makes match
 * return false instead of throwing. BigDecimal values are compared by number, and every other
 * value by its String.valueOf text.
 */
package kd.ebg.aqap.business.payment.priority;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * One routing rule row: the PayPriority property named by key compared with value under condition.
 * Conditions: "=" and "!=" (text exactly, amounts by number, flags as true/false), ">" and "<"
 * (amounts) and "contains" (text). An unknown key or condition does not match.
 */
public class PayRuleInfo {
    private String key;
    private String condition;
    private String value;

    public PayRuleInfo(String key, String condition, String value) {
        this.key = key;
        this.condition = condition;
        this.value = value;
    }

    public boolean match(PayPriority payPriority) {
        Object actual;
        try {
            // Any exception from the lookup or the invoke, including a null or zero-length key
            // failing inside getter, ends in no match.
            actual = getter(key).invoke(payPriority);
        } catch (Exception e) {
            return false;
        }
        if (actual instanceof BigDecimal) {
            // compareTo ignores scale, so a rule value of "10" equals an actual 10.00 under "=".
            // The trim lets a value with stray spaces still parse.
            int compared = ((BigDecimal) actual).compareTo(new BigDecimal(value.trim()));
            switch (condition) {
                case "=":
                    return compared == 0;
                case "!=":
                    return compared != 0;
                case ">":
                    return compared > 0;
                case "<":
                    return compared < 0;
                default:
                    return false;
            }
        }
        // A null property becomes "", so it matches "=" only against an empty value. A Boolean
        // becomes "true" or "false".
        String text = actual == null ? "" : String.valueOf(actual);
        switch (condition) {
            case "=":
                return Objects.equals(text, value);
            case "!=":
                return !Objects.equals(text, value);
            case "contains":
                // A null rule value never matches contains.
                return value != null && text.contains(value);
            default:
                return false;
        }
    }

    private static Method getter(String key) throws NoSuchMethodException {
        // Only the first character is upper-cased: key "payAmount" tries getPayAmount, then
        // isPayAmount.
        String name = Character.toUpperCase(key.charAt(0)) + key.substring(1);
        try {
            return PayPriority.class.getMethod("get" + name);
        } catch (NoSuchMethodException e) {
            return PayPriority.class.getMethod("is" + name);
        }
    }
}
