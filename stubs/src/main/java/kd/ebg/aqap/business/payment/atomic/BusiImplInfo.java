// Stand-in for the host platform: result of the payment pretreatment (impl class, query class, package key, route nodes).
package kd.ebg.aqap.business.payment.atomic;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.exception.EBServiceException;

public class BusiImplInfo {

    private String implName;
    private String packageKey;
    private List<String> nodes = new ArrayList<>();

    public String getImplName() {
        return implName;
    }

    public void setImplName(String implName) {
        this.implName = implName;
    }

    /** The default query class of the payment class, else null. */
    public String getQueryImplName() {
        if (implName == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(implName);
            if (!AbstractPayImpl.class.isAssignableFrom(clazz)) {
                return null;
            }
            AbstractPayImpl pay = (AbstractPayImpl) clazz.getDeclaredConstructor().newInstance();
            Class<? extends IQueryPay> queryClass = pay.defaultQueryClass();
            return queryClass == null ? null : queryClass.getName();
        } catch (ReflectiveOperationException e) {
            throw new EBServiceException("cannot create " + implName, e);
        }
    }

    public String getPackageKey() {
        return packageKey;
    }

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }

    public void appendNode(String node) {
        nodes.add(node);
    }
}
