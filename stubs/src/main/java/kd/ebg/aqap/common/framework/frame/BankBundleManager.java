// Stand-in for the host platform: registry of bank versions and their service classes.
package kd.ebg.aqap.common.framework.frame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public class BankBundleManager {

    private static final BankBundleManager INSTANCE = new BankBundleManager();

    private final Map<String, List<Class<? extends IBankService>>> impls = new ConcurrentHashMap<>();

    public static BankBundleManager getInstance() {
        return INSTANCE;
    }

    /** Host side: initialises a bank's metadata and keeps it with its service classes. */
    public void register(FBEMetaDataTemplate meta) {
        meta.baseConfigInit();
        meta.metaDataInit();
        impls.put(meta.getBankVersionID(), new ArrayList<>(meta.getBizImplClasses()));
    }

    /** A new instance of each registered class of that type, in registration order. */
    public <T> List<T> getImpls(String versionID, Class<T> type) {
        List<T> result = new ArrayList<>();
        List<Class<? extends IBankService>> classes = impls.get(versionID);
        if (classes != null) {
            for (Class<? extends IBankService> clazz : classes) {
                if (type.isAssignableFrom(clazz)) {
                    result.add(type.cast(newInstance(clazz)));
                }
            }
        }
        return result;
    }

    /** A new instance of the registered class with that name when it is of that type, else null. */
    public Object getImplByClassName(String versionID, Class<?> type, String className) {
        List<Class<? extends IBankService>> classes = impls.get(versionID);
        if (classes != null) {
            for (Class<? extends IBankService> clazz : classes) {
                if (clazz.getName().equals(className) && type.isAssignableFrom(clazz)) {
                    return newInstance(clazz);
                }
            }
        }
        return null;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new EBServiceException("cannot create " + clazz.getName(), e);
        }
    }
}
