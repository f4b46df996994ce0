/*
 * Holds the fields that every report shares and writes them as JSON; subclasses supply the type
 * code and the body. The constructor takes a snapshot of the time in seconds, channel, version,
 * app key, user and custom id. It also draws an event index from a counter persisted in Prefs and
 * resolves the shared mid. toJsonString calls fillCommon, which writes these fields and then calls
 * the subclass's fillBody. The constructor calls getType(), so a subclass's getType must return a
 * constant that needs none of its own fields.
 */
package analytics.report;

import android.content.Context;

import stat.UserStore;

import common.CommonHelper;
import common.Prefs;
import common.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ArgChecks;

import text.StringHelper;

public abstract class BaseReport {
    
    /**
     * Shared by all reports; once it is non-empty it is not looked up again.
     */
    public static String requestMid;
    public String appKey = null;
    public int sessionIndex;
    public long timestamp;
    public stat.SendConfig sendConfig = null;
    public int eventIndex;
    public UserInfo userInfo = null;
    public String customUserId = null;
    public String channel = null;
    public String appVersion = null;
    public Context context;
    
    public BaseReport(Context context, int sessionIndex, stat.SendConfig sendConfig) {
        this.context = context;
        timestamp = System.currentTimeMillis() / 1000;
        this.sessionIndex = sessionIndex;
        channel = stat.StatConfig.getChannel();
        appVersion = CommonHelper.getAppVersion(context);
        synchronized (stat.StatConfig.class) {
            appKey = stat.StatConfig.appKey;
        }
        // A send config's app key replaces the global key only when CommonHelper.isValid accepts
        // it. A null config keeps the global key and leaves sendConfig null.
        if (sendConfig != null) {
            this.sendConfig = sendConfig;
            if (CommonHelper.isValid(sendConfig.appKey)) {
                appKey = sendConfig.appKey;
            }
            if (CommonHelper.isValid(null)) {
                channel = null;
            }
            if (CommonHelper.isValid(null)) {
                appVersion = null;
            }
        }
        
        this.customUserId = stat.StatConfig.getCustomUserId(context);
        
        this.userInfo = UserStore.getInstance(context).getUser(context);
        
        // Type 9 reports skip the counter and get the fixed index -1005, so they neither use nor
        // persist an index.
        if (getType() != 9) {
            synchronized (CommonHelper.class) {
                // the stored index runs 1000 ahead, so it keeps growing across restarts
                if (CommonHelper.eventIndex > 0) {
                    // Example: a fresh process with 3000 stored takes the else branch, sets the
                    // counter to 3000 and stores 4000, and reports get 3001, 3002 and so on. When
                    // the counter reaches 4000 it stores 5000 and then moves to 4001. Near the int
                    // limit the stored value goes back to 0.
                    if (CommonHelper.eventIndex % 1000 == 0) {
                        try {
                            Prefs.putInt(context, "MTA_EVENT_INDEX", CommonHelper.eventIndex >= 2147383647 ? 0
                                : CommonHelper.eventIndex + 1000);
                        } catch (Throwable e) {
                            CommonHelper.logger.error(e);
                        }
                    }
                } else {
                    CommonHelper.eventIndex = Prefs.getInt(context, "MTA_EVENT_INDEX", 0);
                    Prefs.putInt(context, "MTA_EVENT_INDEX", CommonHelper.eventIndex + 1000);
                }
                this.eventIndex = ++CommonHelper.eventIndex;
            }
        } else {
            this.eventIndex = -1005;
        }
        
        // fall back to "0" when no mid is known yet
        if (!base.Utils.isNotEmpty(requestMid)
            && !CommonHelper.isValid(requestMid = stat.StatConfig.getLocalMid(context))) {
            requestMid = "0";
        }
    }

    public abstract int getType();

    /**
     * The boolean from fillCommon is not checked here, so a failure inside it still returns the
     * fields written before the failure.
     */
    public final String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            fillCommon(json);
            return json.toString();
        } catch (Throwable e) {
        }
        return "";
    }

    public final boolean fillCommon(JSONObject json) {
        try {
            ArgChecks.putIfValid(json, "ky", appKey);
            
            json.put("et", StringHelper.encode(getType()));
            if (userInfo != null) {
                json.put("ui", userInfo.uid);
                ArgChecks.putIfValid(json, "mc", userInfo.mac);
                int userType = this.userInfo.userType;
                json.put("ut", userType);
                // For user type 0 the first-activation flag is read from Prefs once per process,
                // where -1 means not yet read. If the stored value was 1 it is set to 0 in
                // storage, but the value in memory stays 1, so every such report in this process
                // carries "ia": 1.
                if (userType == 0) {
                    synchronized (CommonHelper.class) {
                        if (CommonHelper.firstActivate == -1) {
                            CommonHelper.firstActivate = Prefs.getInt(context, "__MTA_FIRST_ACTIVATE__",
                                1);
                            if (CommonHelper.firstActivate == 1) {
                                Prefs.putInt(context, "__MTA_FIRST_ACTIVATE__",
                                    0);
                            }
                        }
                    }
                    
                    if (CommonHelper.firstActivate == 1) {
                        json.put("ia", 1);
                    }
                }
            }
            
            ArgChecks.putIfValid(json, "cui",
                this.customUserId);
            
            // Type 2 reports leave out app version and channel.
            if (getType() != 2) {
                ArgChecks.putIfValid(json, "av",
                    this.appVersion);
                ArgChecks.putIfValid(json, "ch",
                    this.channel);
            }
            ArgChecks.putIfValid(json, "mid", requestMid);
            
            json.put("cch", "wxop");
            json.put("idx", this.eventIndex);
            json.put("si", this.sessionIndex);
            
            json.put("ts", this.timestamp);
            json.put("dts", CommonHelper.serverTimeDiff);
            
            // Runs last, so a subclass can overwrite common keys, as ConfigReport does with "ut".
            // An exception here also makes the method return false.
            fillBody(json);
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    public abstract void fillBody(JSONObject json)
        throws JSONException;
}
