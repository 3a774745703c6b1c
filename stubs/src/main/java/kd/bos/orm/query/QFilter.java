// Stand-in for the host platform: a query condition "property op ?" evaluated on entity rows.
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private static final Pattern EXPRESSION = Pattern.compile("\\s*([\\w.]+)\\s*(>=|<=|!=|=|>|<)\\s*\\?\\s*");

    private final String property;
    private final String op;
    private final Object value;

    private QFilter(String property, String op, Object value) {
        this.property = property;
        this.op = op;
        this.value = value;
    }

    public static QFilter of(String expression, Object... params) {
        Matcher m = EXPRESSION.matcher(expression);
        if (!m.matches() || params == null || params.length != 1) {
            throw new IllegalArgumentException("unsupported filter: " + expression);
        }
        return new QFilter(m.group(1), m.group(2), params[0]);
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public boolean test(DynamicObject row) {
        Object actual = row.get(property);
        if (actual == null || value == null) {
            if ("=".equals(op)) {
                return actual == value;
            }
            if ("!=".equals(op)) {
                return actual != value;
            }
            return false;
        }
        int c = compare(actual, value);
        switch (op) {
            case "=":
                return c == 0;
            case "!=":
                return c != 0;
            case ">":
                return c > 0;
            case "<":
                return c < 0;
            case ">=":
                return c >= 0;
            default:
                return c <= 0;
        }
    }

    /** Host side: numeric when both values are numbers, else as text; the entity store sorts by it too. */
    public static int compare(Object a, Object b) {
        String sa = String.valueOf(a);
        String sb = String.valueOf(b);
        try {
            return new BigDecimal(sa.trim()).compareTo(new BigDecimal(sb.trim()));
        } catch (NumberFormatException e) {
            return sa.compareTo(sb);
        }
    }
}
