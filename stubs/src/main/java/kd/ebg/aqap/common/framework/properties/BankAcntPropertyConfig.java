// Stand-in for the host platform: business parameters set per account.
package kd.ebg.aqap.common.framework.properties;

public class BankAcntPropertyConfig {

    static final String ACC_TYPE = "acc_type";

    /** The account type set for this account, null when unset. */
    public static String getAccType(String accNo) {
        return PropertyConfigItem.getSetting(ACC_TYPE, accNo);
    }
}
