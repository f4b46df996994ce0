package analytics.report;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An event: its id, and either positional args or key-values.
 */
public final class EventData {
    /**
     * No field is checked or defaulted; each stays null until set.
     */
    public String eventId;
    public JSONArray args;
    public JSONObject keyValues;
}
