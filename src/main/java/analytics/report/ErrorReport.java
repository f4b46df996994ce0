/*
 * Builds the type 3 report, which carries a throwable's printed stack trace as "er" and an error
 * kind as "ea". The single-throwable constructor uses the shared ActivityReport config and kind
 * 99. The thread variant uses no send config and kind 2, and adds device data for the given
 * thread.
 */
package analytics.report;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ArgChecks;

public final class ErrorReport extends BaseReport {
    public String stackTrace;
    public Thread thread = null;
    public int errorType;
    
    public ErrorReport(Context context, int sessionIndex, Throwable th) {
        super(context, sessionIndex, ActivityReport.appConfig);
        setError(99, th);
    }

    public ErrorReport(Context context, int sessionIndex,
        Throwable th, Thread thread) {
        super(context, sessionIndex, null);
        setError(2, th);
        this.thread = thread;
    }

    @Override
    public final void fillBody(JSONObject json)
        throws JSONException {
        ArgChecks.putIfValid(json, "er", stackTrace);
        json.put("ea", errorType);

        // Kind 99 reports get no device data.
        if ((errorType == 3) || (errorType == 2)) {
            common.DeviceEnv env = new common.DeviceEnv(context);
            env.writeTo(json, this.thread);
        }
    }

    @Override
    public final int getType() {
        return 3;
    }

    public final void setError(int type, Throwable th) {
        // A null throwable leaves stackTrace null and errorType 0.
        if (th != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            th.printStackTrace(pw);
            stackTrace = sw.toString();
            errorType = type;
            pw.close();
        }
    }
}
