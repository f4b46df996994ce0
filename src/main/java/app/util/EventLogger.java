/*
 * Writes one info-level logcat line with category, event and value, joined by commas.
 */
package app.util;

import android.util.Log;

public final class EventLogger {
    public static void log(String category, String event, String value) {
        Log.i("EventLogger", category + "," + event + "," + value);
    }
}
