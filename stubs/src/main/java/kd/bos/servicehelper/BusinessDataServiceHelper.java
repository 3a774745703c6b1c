// Stand-in for the host platform: the entity store, kept in memory, holding copies of the saved rows.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    private static final Map<String, List<DynamicObject>> STORE = new HashMap<String, List<DynamicObject>>();

    public static synchronized void save(DynamicObject row) {
        List<DynamicObject> rows = STORE.get(row.getEntityName());
        if (rows == null) {
            rows = new ArrayList<DynamicObject>();
            STORE.put(row.getEntityName(), rows);
        }
        rows.add(row.copy());
    }

    public static synchronized void clear(String entity) {
        STORE.remove(entity);
    }

    // Copies of the rows of the entity that pass every filter, in store order.
    public static synchronized List<DynamicObject> select(String entity, QFilter[] filters) {
        List<DynamicObject> result = new ArrayList<DynamicObject>();
        List<DynamicObject> rows = STORE.get(entity);
        if (rows == null) {
            return result;
        }
        for (DynamicObject row : rows) {
            boolean match = true;
            if (filters != null) {
                for (QFilter filter : filters) {
                    if (!filter.test(row)) {
                        match = false;
                        break;
                    }
                }
            }
            if (match) {
                result.add(row.copy());
            }
        }
        return result;
    }

    public static Map<Object, DynamicObject> loadFromCache(String entity, String properties, QFilter[] filters,
                                                           String orderBy) {
        List<DynamicObject> rows = select(entity, filters);
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            String[] parts = orderBy.trim().split("\\s+");
            final String property = parts[0];
            Comparator<DynamicObject> comparator = new Comparator<DynamicObject>() {
                @Override
                public int compare(DynamicObject a, DynamicObject b) {
                    return compareValues(a.get(property), b.get(property));
                }
            };
            if (parts.length > 1 && "desc".equalsIgnoreCase(parts[1])) {
                comparator = comparator.reversed();
            }
            rows.sort(comparator);
        }
        Map<Object, DynamicObject> result = new LinkedHashMap<Object, DynamicObject>();
        for (DynamicObject row : rows) {
            result.put(row.get("id"), row);
        }
        return result;
    }

    // Nulls last; numeric when both values are numbers, else as text.
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return QFilter.compare(a, b);
    }
}
