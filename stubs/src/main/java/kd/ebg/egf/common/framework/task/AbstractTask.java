// Stand-in for the host platform: base of a business task run by a thread pool.
package kd.ebg.egf.common.framework.task;

import java.util.concurrent.Callable;

public abstract class AbstractTask implements Callable<Object> {

    @Override
    public Object call() {
        return doBiz();
    }

    public abstract Object doBiz();
}
