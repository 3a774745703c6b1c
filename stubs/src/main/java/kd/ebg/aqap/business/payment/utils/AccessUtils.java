// Stand-in for the host platform: whether payments may go out (global switch and the bank's switch).
package kd.ebg.aqap.business.payment.utils;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.SystemPropertyConfig;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBServiceException;

public class AccessUtils {

    public static void checkPaymentAllowed(EBContext context) {
        if (!SystemPropertyConfig.PAYMENT_ALLOW.getCurrentValueAsBoolean()) {
            throw new EBServiceException("payment channel is closed (payment_allow)");
        }
        if (!BankPropertyConfig.isBankPayAllow(context.getBankVersionID())) {
            throw new EBServiceException("payment channel of bank " + context.getBankVersionID() + " is closed (bank_pay_allow)");
        }
    }

    public static boolean isPaymentAllowed(EBContext context) {
        return SystemPropertyConfig.PAYMENT_ALLOW.getCurrentValueAsBoolean()
                && BankPropertyConfig.isBankPayAllow(context.getBankVersionID());
    }
}
