// Stand-in for the host platform: one lock per bank login, so one request at a time reaches that login.
package kd.ebg.egf.common.framework.lock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class FEPAccessUtil {

    private static final Map<String, ReentrantLock> LOCKS = new ConcurrentHashMap<String, ReentrantLock>();

    public static FEPAccess access(String bankVersionID, String bankLoginID) {
        ReentrantLock lock = LOCKS.computeIfAbsent(bankLoginID, k -> new ReentrantLock());
        lock.lock();
        return new FEPAccess(lock);
    }

    public static void release(FEPAccess access) {
        if (access != null) {
            access.getLock().unlock();
        }
    }
}
