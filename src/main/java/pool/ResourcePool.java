package pool;

import java.util.concurrent.Executor;

/**
 * A pool whose upkeep runs on the given runner.
 */
public final class ResourcePool {
    public final Executor runner;

    public ResourcePool(Executor runner) {
        // Kept as given; the pool never makes an executor of its own.
        this.runner = runner;
    }
}
