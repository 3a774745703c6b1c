// Stand-in for the host platform: one single-thread pool per customer and bank login for payment-result queries.
package kd.ebg.aqap.business.payment.pool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class EBThreadPools {

    private static final Map<String, ExecutorService> QUERY_PAY_POOLS = new ConcurrentHashMap<>();

    public static ExecutorService getQueryPayThreadPool(String customerId, String bankLoginId) {
        final String name = "querypay-" + customerId + "-" + bankLoginId;
        return QUERY_PAY_POOLS.computeIfAbsent(name, k -> Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        }));
    }

    /** Host side: waits until every task submitted so far has finished. */
    public static void awaitAll() {
        List<Future<?>> markers = new ArrayList<>();
        for (ExecutorService pool : QUERY_PAY_POOLS.values()) {
            // A pool runs its tasks in order, so an empty task ends after all earlier ones.
            markers.add(pool.submit(() -> { }));
        }
        try {
            for (Future<?> marker : markers) {
                marker.get();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }
}
