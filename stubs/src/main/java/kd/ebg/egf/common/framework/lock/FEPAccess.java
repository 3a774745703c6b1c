// Stand-in for the host platform: a held access lock on one bank login.
package kd.ebg.egf.common.framework.lock;

import java.util.concurrent.locks.ReentrantLock;

public class FEPAccess {

    private final ReentrantLock lock;

    FEPAccess(ReentrantLock lock) {
        this.lock = lock;
    }

    ReentrantLock getLock() {
        return lock;
    }
}
