package com.elmevo.fskn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import app.network.PrefsStore;
import server.ApiServer;

/**
 * For the screens' tests: the API server replacement in-process (started before ApiClient reads
 * its address), a clean store, and waiting for answers on the main looper.
 */
public final class AppTest {
    public static final ApiServer server;

    static {
        try {
            server = ApiServer.start();
        } catch (Exception e) {
            // A failed server start makes this class's initialisation fail, so every test using it
            // fails at once.
            throw new IllegalStateException(e);
        }
    }

    /** Reseeds the server and starts from an empty store, signed in with the token if not null. */
    public static ApiServer start(String token) {
        // Reseeds the server data so orders and users from earlier tests are gone.
        server.reset();
        try {
            // Screens left open by earlier tests stay registered on the default bus: start anew.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Clearing the field makes the next EventBus.getDefault build an empty bus.
            bus.set(null, null);
            // A click's pending re-enable of ButterKnife's click debouncing is dropped with the
            // looper of the test that made it.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The old store is dropped so init builds a new one over the test application.
        PrefsStore.instance = null;
        PrefsStore.init(RuntimeEnvironment.getApplication());
        if (token != null) {
            PrefsStore.putValue("Token", token);
        }
        return server;
    }

    /** Runs the main looper until done holds, as a device would while the answer comes in. */
    public static void await(BooleanSupplier done) {
        // The deadline is wall-clock time because the server answers on its own threads, outside
        // the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the callbacks already posted to the main thread. The 10 ms sleep gives the
            // server and network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
