/*
 * Builds the report of type 9, whose body carries the global app key as "actky". Its shared static
 * send config gets an app key at class load, and ErrorReport's single-throwable constructor also
 * uses it.
 */
package analytics.report;

import android.content.Context;

import org.json.JSONObject;

import app.network.ArgChecks;

public final class ActivityReport
    extends BaseReport {
    
    public static final stat.SendConfig appConfig = new stat.SendConfig();

    public ActivityReport(Context context) {
        super(context, 0, appConfig);
    }

    static {
        appConfig.appKey = "YOUR_APP_KEY";
    }

    @Override
    public final void fillBody(JSONObject json) {
        String key = null;
        synchronized (stat.StatConfig.class) {
            key = stat.StatConfig.appKey;
        }
        ArgChecks.putIfValid(json, "actky", key);
    }

    @Override
    public final int getType() {
        return 9;
    }
}
