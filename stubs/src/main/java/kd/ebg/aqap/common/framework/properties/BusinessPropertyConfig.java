// Stand-in for the host platform: parameters of the payment business.
package kd.ebg.aqap.common.framework.properties;

import java.util.Collections;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BusinessPropertyConfig {

    private static final PropertyConfigItem QUERY_PAY_LIMIT_NUM = PropertyConfigItem.builder()
            .key("query_pay_limit_num")
            .mlName(new MultiLangEnumBridge("每次同步付款结果的最大记录数", "BusinessPropertyConfig_0", "ebg-aqap-common"))
            .defaultValues(Collections.singletonList("200"))
            .build();

    private static final PropertyConfigItem PAYMENT_EXCEPTION_NOTICE_ENABLE = PropertyConfigItem.builder()
            .key("payment_exception_notice_enable")
            .mlName(new MultiLangEnumBridge("付款异常通知开关", "BusinessPropertyConfig_1", "ebg-aqap-common"))
            .defaultValues(Collections.singletonList("false"))
            .build();

    public static int getQueryPayLimitNum() {
        return Integer.parseInt(QUERY_PAY_LIMIT_NUM.getCurrentValue().trim());
    }

    public static boolean isPaymentExceptionNoticeEnable() {
        return PAYMENT_EXCEPTION_NOTICE_ENABLE.getCurrentValueAsBoolean();
    }
}
