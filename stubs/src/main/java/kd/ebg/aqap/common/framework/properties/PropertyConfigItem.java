// Stand-in for the host platform: one business parameter item; its current value comes from the settings the host fills, else its default.
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfigItem {

    private static final Map<String, String> SETTINGS = new ConcurrentHashMap<>();

    private String key;
    private MultiLangEnumBridge mlName;
    private List<MultiLangEnumBridge> mlDesc;
    private boolean isAccNo;
    private List<MultiLangEnumBridge> mlSourceNames;
    private List<String> sourceValues;
    private List<String> defaultValues;
    private Boolean mustInput;

    public static Builder builder() {
        return new Builder();
    }

    /** Host side: sets a value of a parameter; objectId null means the global value. */
    public static void putSetting(String key, String objectId, String value) {
        SETTINGS.put(settingKey(key, objectId), value);
    }

    static String getSetting(String key, String objectId) {
        return SETTINGS.get(settingKey(key, objectId));
    }

    private static String settingKey(String key, String objectId) {
        return objectId == null ? key + "\u0000" : key + "\u0000" + objectId + "\u0000";
    }

    public String getCurrentValue() {
        String value = getSetting(key, null);
        if (value != null) {
            return value;
        }
        return defaultValues == null || defaultValues.isEmpty() ? null : defaultValues.get(0);
    }

    public boolean getCurrentValueAsBoolean() {
        return Boolean.parseBoolean(getCurrentValue());
    }

    public String getCurrentValueWithObjectID(String objectId) {
        String value = getSetting(key, objectId);
        return value != null ? value : getCurrentValue();
    }

    public String getKey() {
        return key;
    }

    public boolean isAccNo() {
        return isAccNo;
    }

    public boolean isMustInput() {
        return Boolean.TRUE.equals(mustInput);
    }

    public static class Builder {

        private final PropertyConfigItem item = new PropertyConfigItem();

        public Builder key(String key) {
            item.key = key;
            return this;
        }

        public Builder mlName(MultiLangEnumBridge mlName) {
            item.mlName = mlName;
            return this;
        }

        public Builder mlDesc(MultiLangEnumBridge mlDesc) {
            List<MultiLangEnumBridge> list = new ArrayList<>();
            list.add(mlDesc);
            item.mlDesc = list;
            return this;
        }

        public Builder mlDesc(List<MultiLangEnumBridge> mlDesc) {
            item.mlDesc = mlDesc;
            return this;
        }

        public Builder isAccNo(boolean isAccNo) {
            item.isAccNo = isAccNo;
            return this;
        }

        public Builder mlSourceNames(List<MultiLangEnumBridge> mlSourceNames) {
            item.mlSourceNames = mlSourceNames;
            return this;
        }

        public Builder sourceValues(List<String> sourceValues) {
            item.sourceValues = sourceValues;
            return this;
        }

        public Builder defaultValues(List<String> defaultValues) {
            item.defaultValues = defaultValues;
            return this;
        }

        public Builder mustInput(Boolean mustInput) {
            item.mustInput = mustInput;
            return this;
        }

        public PropertyConfigItem build() {
            return item;
        }
    }
}
