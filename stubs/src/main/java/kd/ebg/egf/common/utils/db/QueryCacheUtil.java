// Stand-in for the host platform: reads rows of an entity from the in-memory entity store.
package kd.ebg.egf.common.utils.db;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class QueryCacheUtil {

    public static List<DynamicObject> getDynamicObjectList(String entity, String properties, QFilter[] filters) {
        return BusinessDataServiceHelper.select(entity, filters);
    }
}
