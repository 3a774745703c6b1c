package kd.ebg.aqap.banks.uobsg.dc.services.payment.tt;

import kd.ebg.aqap.banks.uobsg.dc.services.payment.Pain001;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * TT (telegraphic transfer): the payments in any currency but SGD. Each batch goes to the bank as one payment file.
 */
public class PayImpl extends Pain001 {

    public PayImpl() {
        super("TT");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // A null currency is not "SGD" either, so it also matches and goes out as TT.
        return !"SGD".equalsIgnoreCase(paymentInfo.getCurrency());
    }
}
