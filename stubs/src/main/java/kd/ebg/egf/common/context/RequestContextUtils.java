// Stand-in for the host platform: the current request context and the bank login's parameter values.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestContextUtils {

    private static final Map<String, Map<String, String>> BANK_PARAMETERS = new ConcurrentHashMap<String, Map<String, String>>();

    public static EBContext getRequestContext() {
        return EBContext.getContext();
    }

    public static String getBankParameterValue(String key) {
        EBContext context = EBContext.getContext();
        if (context == null || context.getBankLoginID() == null) {
            return null;
        }
        Map<String, String> values = BANK_PARAMETERS.get(context.getBankLoginID());
        return values == null ? null : values.get(key);
    }

    public static void setBankParameterValues(String bankLoginID, Map<String, String> values) {
        BANK_PARAMETERS.put(bankLoginID, new HashMap<String, String>(values));
    }
}
