// Stand-in for the host platform: currency mapping to a bank's codes (not rebuilt; the currency is kept).
package kd.ebg.aqap.common.framework.utils;

public class CurrencyUtils {

    public static String convert2Bank(String currency, String bankVersionID, String customID) {
        return currency;
    }
}
