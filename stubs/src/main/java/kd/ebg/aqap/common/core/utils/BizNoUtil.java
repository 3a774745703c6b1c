// Stand-in for the host platform: joins a payment's id and its text around the marker "_KD_" and splits them back.
package kd.ebg.aqap.common.core.utils;

public class BizNoUtil {

    private static final String MARKER = "_KD_";

    public static String cont(String id, String text) {
        return id + MARKER + (text == null ? "" : text);
    }

    /** The part before the first marker; empty when there is none. */
    public static String getId(String s) {
        if (s == null) {
            return "";
        }
        int i = s.indexOf(MARKER);
        return i < 0 ? "" : s.substring(0, i);
    }

    /** The part after the first marker; the whole text when there is none. */
    public static String getMsg(String s) {
        if (s == null) {
            return "";
        }
        int i = s.indexOf(MARKER);
        return i < 0 ? s : s.substring(i + MARKER.length());
    }
}
