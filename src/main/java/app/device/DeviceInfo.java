/*
 * Gives the device model and an identifier of this app made of its package name and its version.
 */
package app.device;

import android.content.Context;
import android.os.Build;

import common.CommonHelper;

public final class DeviceInfo {
    public static String model() {
        return Build.MODEL;
    }

    /** Package name and version name, as "package/version". */
    public static String appInfo(Context context) {
        return context.getPackageName() + "/" + CommonHelper.getAppVersion(context);
    }
}
