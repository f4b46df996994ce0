/*
 * Logs a throwable at error level under the "MtaSDK" tag, with an empty message.
 */
package common;

import android.util.Log;

public final class Logger {
    public void error(Throwable e) {
        Log.e("MtaSDK", "", e);
    }
}
