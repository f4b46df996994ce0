package common;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * State shared by the analytics reports, and the helpers they use.
 */
public final class CommonHelper {
    public static final Logger logger = new Logger();
    /** Last event index handed out; 0 until loaded from Prefs. */
    public static int eventIndex;
    /** -1 until read from Prefs. */
    public static int firstActivate = -1;
    /** Negative until read from Prefs. */
    public static long lastCheckTime = -1L;
    /** Server time minus local time, in seconds. */
    public static long serverTimeDiff;

    public static boolean isValid(String s) {
        // This returns false for null, empty and whitespace-only strings.
        return s != null && s.trim().length() != 0;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, such as an unknown package, gives null.
            return null;
        }
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This is null without a telephony service; otherwise it is the SIM's operator code as the
        // platform reports it.
        return tm == null ? null : tm.getSimOperator();
    }
}
