// Stand-in for Tencent Bugly crash reporting, an outside service: nothing is reported.
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    private Bugly() {
    }

    /**
     * Does nothing here; Bugly's own init starts crash reporting.
     */
    public static void init(Context context, String appId, boolean debug) {
    }
}
