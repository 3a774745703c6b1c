// Stand-in for the host platform: system-wide parameters.
package kd.ebg.aqap.common.framework.properties;

import java.util.Collections;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class SystemPropertyConfig {

    public static final PropertyConfigItem PAYMENT_ALLOW = PropertyConfigItem.builder()
            .key("payment_allow")
            .mlName(new MultiLangEnumBridge("支付通道开关", "SystemPropertyConfig_0", "ebg-aqap-common"))
            .defaultValues(Collections.singletonList("true"))
            .build();

    private static final PropertyConfigItem SCHEDULE_LOG_OPEN = PropertyConfigItem.builder()
            .key("schedule_log_open")
            .mlName(new MultiLangEnumBridge("调度日志开关", "SystemPropertyConfig_1", "ebg-aqap-common"))
            .defaultValues(Collections.singletonList("false"))
            .build();

    public static boolean isScheduleLogOpen() {
        return SCHEDULE_LOG_OPEN.getCurrentValueAsBoolean();
    }
}
