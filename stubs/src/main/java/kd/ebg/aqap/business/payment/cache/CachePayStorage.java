// Stand-in for the host platform: per-batch submit locks held in this process.
package kd.ebg.aqap.business.payment.cache;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CachePayStorage {

    private static final Set<String> LOCKS = ConcurrentHashMap.newKeySet();

    /** True when the batch is already held; otherwise takes it and answers false. */
    public static boolean checkSubmitLock(String bankBatchSeqID) {
        return !LOCKS.add(bankBatchSeqID);
    }

    public static void release(String bizSeqID) {
        if (bizSeqID != null) {
            LOCKS.remove(bizSeqID);
        }
    }
}
