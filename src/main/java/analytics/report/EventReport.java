/*
 * Builds the type 4 event report from an EventData that holds the event id, positional args and
 * key-values. fillBody writes the id and any positive duration. It then writes either the args as
 * "ar" or the key-values as "kv", merged with the properties registered for the event id in
 * stat.EventRegistry.
 */
package analytics.report;

import android.content.Context;

import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventReport
    extends BaseReport {
    
    public EventData data = new EventData();

    /**
     * -1 means no duration; only values above zero are written.
     */
    public long duration = -1L;

    public EventReport(Context context, int sessionIndex, String eventId,
        stat.SendConfig sendConfig) {
        super(context, sessionIndex, sendConfig);
        data.eventId = eventId;
    }

    @Override
    public final void fillBody(JSONObject json)
        throws JSONException {
        json.put("ei", data.eventId);

        if (duration > 0L) {
            json.put("du", duration);
        }

        JSONArray args = data.args;
        if (args == null) {
            String eventId = data.eventId;
            if (eventId != null) {
                Properties properties = stat.EventRegistry.eventProperties.get(eventId);
                if (properties != null && properties.size() > 0) {
                    // An absent or empty map is replaced as a whole; otherwise registered
                    // properties overwrite keys of the same name. For example, {"a":1} plus a=x,
                    // b=y gives {"a":"x","b":"y"}. The merge changes data.keyValues itself.
                    if ((data.keyValues == null) || (data.keyValues.length() == 0)) {
                        data.keyValues = new JSONObject(properties);
                    } else {
                        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                            try {
                                data.keyValues.put(entry.getKey().toString(),
                                    entry.getValue());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            json.put("kv", data.keyValues);
        } else {
            json.put("ar", args);
        }
    }

    @Override
    public final int getType() {
        return 4;
    }
}
