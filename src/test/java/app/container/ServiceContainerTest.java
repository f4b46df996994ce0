/*
 * Checks that each ServiceContainer kind holds its own value, that the utdid needs a Context and
 * then stays fixed, and that the shared computation scheduler runs work on its own threads.
 */
package app.container;

import static org.junit.Assert.*;


import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pool.ResourcePool;
import util.lazy.LazyRegistry;

@RunWith(RobolectricTestRunner.class)
public class ServiceContainerTest {
    @Test
    public void kindsHoldTheirValues() throws Exception {
        // Kind 1 starts empty, kind 5 holds an ordered set, kinds 4 and the no-argument form hold
        // a ResourcePool, and kind 2 holds null.
        assertTrue(new ServiceContainer(1).isEmpty());
        assertTrue(new ServiceContainer(5).value instanceof LinkedHashSet);
        assertTrue(new ServiceContainer(4).value instanceof ResourcePool);
        assertTrue(new ServiceContainer().value instanceof ResourcePool);
        assertNull(new ServiceContainer(2).value);
        CountDownLatch ran = new CountDownLatch(1);
        // Kind 3 runs a task it is given; the latch confirms it ran within five seconds.
        new ServiceContainer(3).execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void utdidNeedsContextAndStaysTheSame() {
        // Clearing the singleton makes getInstance build a fresh container with no Context
        // attached.
        ServiceContainer.sInstance = null;
        ServiceContainer container = ServiceContainer.getInstance();
        // Before attachContext the utdid is an empty string. After it, the id is non-empty, and
        // the same id comes back from getInstance again.
        assertEquals("", container.getUtdid());
        container.attachContext(RuntimeEnvironment.getApplication());
        String id = container.getUtdid();
        assertFalse(id.isEmpty());
        assertEquals(id, ServiceContainer.getInstance().getUtdid());
    }

    @Test
    public void sharedSchedulerRunsTasks() throws Exception {
        String[] thread = new String[1];
        CountDownLatch ran = new CountDownLatch(1);
        LazyRegistry.computationScheduler.scheduleDirect(() -> {
            thread[0] = Thread.currentThread().getName();
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // The task must run on an Rx computation thread, not on the test thread.
        assertTrue(thread[0].startsWith("RxComputation"));
    }
}
