// Stand-in for the host platform: shared yes/no choice lists of the settings pages.
package kd.ebg.aqap.common.framework.properties;

import java.util.Arrays;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfig {

    public static List<MultiLangEnumBridge> mlTrueFalseCN = Arrays.asList(
            new MultiLangEnumBridge("是", "PropertyConfig_0", "ebg-aqap-common"),
            new MultiLangEnumBridge("否", "PropertyConfig_1", "ebg-aqap-common"));

    public static List<String> trueFalseEN = Arrays.asList("true", "false");
}
