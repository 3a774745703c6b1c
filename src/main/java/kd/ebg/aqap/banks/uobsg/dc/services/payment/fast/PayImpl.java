package kd.ebg.aqap.banks.uobsg.dc.services.payment.fast;

import kd.ebg.aqap.banks.uobsg.dc.services.payment.Pain001;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * FAST (Singapore dollar fast transfer): the payments in SGD. Each batch goes to the bank as one payment file.
 */
public class PayImpl extends Pain001 {

    public PayImpl() {
        super("FAST");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // The check ignores case, so "sgd" also goes as FAST; other currencies are not taken by
        // this class.
        return "SGD".equalsIgnoreCase(paymentInfo.getCurrency());
    }
}
