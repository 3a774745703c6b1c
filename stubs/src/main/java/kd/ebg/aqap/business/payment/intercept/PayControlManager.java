// Stand-in for the host platform: the check before money leaves (payer, payee and amount must match what the platform accepted).
package kd.ebg.aqap.business.payment.intercept;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PayControlManager {

    private static final Map<String, PaymentInfo> ACCEPTED = new ConcurrentHashMap<>();

    /** Host side: records the payer, payee and amount of a payment the platform accepted, by its id. */
    public static void accept(PaymentInfo paymentInfo) {
        PaymentInfo fingerprint = new PaymentInfo();
        fingerprint.setAccNo(paymentInfo.getAccNo());
        fingerprint.setIncomeAccNo(paymentInfo.getIncomeAccNo());
        fingerprint.setAmount(paymentInfo.getAmount());
        ACCEPTED.put(paymentInfo.getId(), fingerprint);
    }

    /** The given payments that must not be sent, each with its reason. */
    public static Map<PaymentInfo, String> interceptPaymentsAndReasons(List<PaymentInfo> paymentInfos) {
        Map<PaymentInfo, String> intercepted = new LinkedHashMap<>();
        for (PaymentInfo info : paymentInfos) {
            PaymentInfo accepted = info.getId() == null ? null : ACCEPTED.get(info.getId());
            if (accepted == null) {
                intercepted.put(info, "not accepted by the platform");
            } else if (!Objects.equals(accepted.getAccNo(), info.getAccNo())) {
                intercepted.put(info, "payer account (accNo) differs from the accepted payment");
            } else if (!Objects.equals(accepted.getIncomeAccNo(), info.getIncomeAccNo())) {
                intercepted.put(info, "payee account (incomeAccNo) differs from the accepted payment");
            } else if (!sameAmount(accepted.getAmount(), info.getAmount())) {
                intercepted.put(info, "amount differs from the accepted payment");
            }
        }
        return intercepted;
    }

    private static boolean sameAmount(BigDecimal a, BigDecimal b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.compareTo(b) == 0;
    }
}
