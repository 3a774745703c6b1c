// Stand-in for the host platform: a translatable text; here it always gives the default text.
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {

    private final String text;

    public MultiLangEnumBridge(String text, String key, String project) {
        this.text = text;
    }

    public String loadKDString() {
        return text;
    }
}
