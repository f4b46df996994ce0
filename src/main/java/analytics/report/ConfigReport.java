/*
 * Builds the type 2 report. Its body adds the user type, an optional config JSON, a request for a
 * new check when the stored check time is more than a day off, and device data from a DeviceEnv
 * created in the constructor.
 */
package analytics.report;

import android.content.Context;

import common.CommonHelper;
import common.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigReport extends BaseReport {
    public JSONObject configJson = null;
    public common.DeviceEnv deviceEnv;

    public ConfigReport(Context context, int sessionIndex, JSONObject json,
        stat.SendConfig sendConfig) {
        super(context, sessionIndex, sendConfig);
        deviceEnv = new common.DeviceEnv(context);
        configJson = json;
    }

    @Override
    public final void fillBody(JSONObject json)
        throws JSONException {
        if (this.userInfo != null) {
            json.put("ut", this.userInfo.userType);
        }
        
        if (configJson != null) {
            json.put("cfg", configJson);
        }
        
        // A negative value means the check time has not yet been loaded from Prefs in this
        // process. Because of Math.abs below, a stored time in the future is also flagged.
        if (CommonHelper.lastCheckTime < 0L) {
            CommonHelper.lastCheckTime = Prefs.getLong(this.context, "mta.qq.com.checktime");
        }
        // ask for a new check when the last one is more than a day away
        if (Math.abs(System.currentTimeMillis() - CommonHelper.lastCheckTime) > 86400000L) {
            json.put("ncts", 1);
        }

        deviceEnv.writeTo(json, null);
    }

    @Override
    public final int getType() {
        return 2;
    }
}
