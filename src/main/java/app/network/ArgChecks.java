package app.network;

import common.CommonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArgChecks {

    /**
     * Puts the value only when it is valid (not null, not blank).
     */
    public static void putIfValid(JSONObject json, String key, String value) {
        if (CommonHelper.isValid(value)) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                CommonHelper.logger.error(e);
            }
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
