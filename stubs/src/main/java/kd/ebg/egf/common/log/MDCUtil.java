// Stand-in for the host platform: puts the business ids of a context into the slf4j MDC.
package kd.ebg.egf.common.log;

import org.slf4j.MDC;

import kd.ebg.egf.common.context.EBContext;

public class MDCUtil {

    public static void clearBussinessMDC() {
        MDC.remove("bankVersionID");
        MDC.remove("bankLoginID");
        MDC.remove("bizSeqID");
    }

    public static void initMDC(EBContext context) {
        MDC.put("bankVersionID", context.getBankVersionID());
        MDC.put("bankLoginID", context.getBankLoginID());
        MDC.put("bizSeqID", context.getBizSeqID());
    }
}
