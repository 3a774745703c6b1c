// Stand-in for the host platform: named values kept with a payment (its sysFields).
package kd.ebg.aqap.business.payment.utils;

import java.util.LinkedHashMap;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentInfoSysFiled {

    public static String get(PaymentInfo info, String key) {
        return info.getSysFields() == null ? null : info.getSysFields().get(key);
    }

    public static void set(PaymentInfo info, String key, String value) {
        if (info.getSysFields() == null) {
            info.setSysFields(new LinkedHashMap<String, String>());
        }
        info.getSysFields().put(key, value);
    }
}
