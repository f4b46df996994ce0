/*
 * Holds a context and a prepared Intent, and opens that page through the context when show() is
 * called.
 */
package app.page;

import android.content.Context;
import android.content.Intent;

import app.state.Settings;

/**
 * Opens one page.
 */
public final class PageController {
    public static Settings settings;
    public final Context context;
    public final Intent page;

    public PageController(Context context, Intent page) {
        this.context = context;
        this.page = page;
    }

    public void show() {
        context.startActivity(page);
    }
}
