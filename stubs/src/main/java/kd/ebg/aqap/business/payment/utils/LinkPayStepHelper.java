// Stand-in for the host platform: next step of linked payments (not rebuilt; only logged).
package kd.ebg.aqap.business.payment.utils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kd.ebg.aqap.common.model.PaymentInfo;

public class LinkPayStepHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(LinkPayStepHelper.class);

    public static void doNextStep(List<PaymentInfo> paymentInfos) {
        LOGGER.info("linked payments: next step not run by the stand-in, {} record(s)", paymentInfos.size());
    }
}
