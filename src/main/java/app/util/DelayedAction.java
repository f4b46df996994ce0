package app.util;

import android.view.View;

/**
 * Enables the view again, once a click's delay has passed.
 */
public final class DelayedAction implements Runnable {
    public final View view;

    public DelayedAction(Object owner, View view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        // Touches the view, so it must run on the main thread.
        view.setEnabled(true);
    }
}
