package stat;

import android.content.Context;

import common.CommonHelper;
import common.Logger;
import common.Prefs;

/**
 * Global settings of the analytics reports.
 */
public final class StatConfig {
    /**
     * Read when a report is built, so set both before building reports.
     */
    public static String appKey;
    public static String channel;
    public static final Logger logger = CommonHelper.logger;

    public static String getChannel() {
        return channel;
    }

    public static String getCustomUserId(Context context) {
        // Null until a custom id has been stored.
        return Prefs.getString(context, "MTA_CUSTOM_USER_ID");
    }

    /** The mid kept on this device, if one was given. */
    public static String getLocalMid(Context context) {
        return Prefs.getString(context, "MTA_MID");
    }
}
