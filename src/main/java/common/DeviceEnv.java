/*
 * Fills a JSON report object with device details: screen size, model, maker, OS release, default
 * language, time zone and package name, plus the name of the given thread when there is one.
 */
package common;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the device's details into a report.
 */
public final class DeviceEnv {
    public final Context context;

    public DeviceEnv(Context context) {
        this.context = context;
    }

    /**
     * Each put replaces any value already under that key. A null thread leaves "thn" out of the
     * report.
     */
    public void writeTo(JSONObject json, Thread thread) throws JSONException {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen size is written as width*height in pixels, for example "1080*2340".
        json.put("sr", dm.widthPixels + "*" + dm.heightPixels);
        json.put("md", Build.MODEL);
        json.put("mf", Build.MANUFACTURER);
        json.put("os", 1);
        json.put("osv", Build.VERSION.RELEASE);
        json.put("lg", Locale.getDefault().getLanguage());
        json.put("tz", TimeZone.getDefault().getID());
        json.put("apn", context.getPackageName());
        if (thread != null) {
            json.put("thn", thread.getName());
        }
    }
}
