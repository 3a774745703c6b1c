// Stand-in for the host platform: helpers that set a payment's state and find a payment in a batch.
package kd.ebg.aqap.business.payment.utils;

import java.util.List;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {

    public static void setPaymentState(PaymentInfo info, PaymentState state, String statusMsg, String bankStatus, String bankMsg) {
        info.setStatus(state.getId());
        info.setStatusMsg(statusMsg);
        info.setBankStatus(bankStatus);
        info.setBankMsg(bankMsg);
    }

    public static void setPaymentState(List<PaymentInfo> infos, PaymentState state, String statusMsg, String bankStatus, String bankMsg) {
        for (PaymentInfo info : infos) {
            setPaymentState(info, state, statusMsg, bankStatus, bankMsg);
        }
    }

    /** The payment whose bankDetailSeqId equals the given one, else null. */
    public static PaymentInfo selectPaymentInfo(List<PaymentInfo> infos, String bankDetailSeqId) {
        for (PaymentInfo info : infos) {
            if (bankDetailSeqId != null && bankDetailSeqId.equals(info.getBankDetailSeqId())) {
                return info;
            }
        }
        return null;
    }
}
