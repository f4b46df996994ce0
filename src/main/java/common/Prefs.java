/*
 * Keeps ints, longs and strings in the app-private shared-preferences file "mta". Every call opens
 * that file through of(context).
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics' own preferences file.
 */
public final class Prefs {
    static SharedPreferences of(Context context) {
        return context.getSharedPreferences("mta", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return of(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() writes to disk in the background, but the next get in this process already sees
        // the new value.
        of(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as 0.
        return of(context).getLong(key, 0L);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as null.
        return of(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        of(context).edit().putString(key, value).apply();
    }
}
