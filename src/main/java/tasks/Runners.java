package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Cached pool: threads are unbounded and reused, and idle ones end after a minute.
 */
public final class Runners {
    /** Runs background work on threads made as needed. */
    public static final Executor DEFAULT = Executors.newCachedThreadPool();
}
