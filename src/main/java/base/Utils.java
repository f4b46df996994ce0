/*
 * Holds shared helpers for checking strings and logging errors.
 */
package base;

import android.text.TextUtils;
import android.util.Log;

public final class Utils {
    public static boolean isNotEmpty(String s) {
        // Both null and "" count as empty, so the result is false for either.
        return !TextUtils.isEmpty(s);
    }

    public static void logError(String tag, String event, Throwable e) {
        Log.e(tag, event, e);
    }
}
