/*
 * Builds the type 8 report, which carries the carrier operator, the current network name from
 * stat.NetworkState, and an "sp" value.
 */
package analytics.report;

import android.content.Context;

import common.CommonHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ArgChecks;

public final class PlatformReport extends BaseReport {
    public static String operator;
    public String networkName = null;
    public String spParam = null;

    public PlatformReport(Context context, int sessionIndex,
        stat.SendConfig sendConfig) {
        super(context, sessionIndex, sendConfig);

        networkName = stat.NetworkState.getInstance(context).networkName;

        // The operator is looked up once per process and shared by all instances.
        if (operator == null) {
            operator = CommonHelper.getOperator(context);
        }
    }

    @Override
    public final void fillBody(JSONObject json)
        throws JSONException {
        ArgChecks.putIfValid(json, "op", operator);
        ArgChecks.putIfValid(json, "cn", networkName);

        // While spParam is null, org.json's put removes the key, so "sp" is absent.
        json.put("sp", spParam);
    }

    @Override
    public final int getType() {
        return 8;
    }
}
