/*
 * Checks the JSON that each analytics report type produces, with reports parsed back from
 * toJsonString. Global StatConfig and CommonHelper fields are set directly and carry over between
 * tests, so each test sets the values it relies on.
 */
package analytics.report;

import static org.junit.Assert.*;

import android.content.Context;

import common.CommonHelper;
import common.Prefs;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Parsing the string output means the assertions check exactly the text that would be sent.
     */
    static JSONObject json(BaseReport r) throws JSONException {
        return new JSONObject(r.toJsonString());
    }

    @Test
    public void eachTypeBuildsItsJson() throws Exception {
        stat.StatConfig.appKey = "K";
        stat.StatConfig.channel = "web";
        // An event report takes the global app key and channel, sends type "4", user type 0, and
        // passes through its session id and event name.
        JSONObject ev = json(new EventReport(ctx, 3, "pay", null));
        assertEquals("K", ev.getString("ky"));
        assertEquals("4", ev.getString("et"));
        assertEquals(0, ev.getInt("ut"));
        assertEquals(1, ev.getInt("ia"));
        assertEquals("web", ev.getString("ch"));
        assertEquals("1.0", ev.getString("av"));
        assertEquals("0", ev.getString("mid"));
        assertEquals(3, ev.getInt("si"));
        assertEquals("pay", ev.getString("ei"));
        // Keys with no value set, such as duration, key-values, custom user id and mac, are left
        // out rather than sent empty.
        assertFalse(ev.has("du") || ev.has("kv") || ev.has("cui") || ev.has("mc"));

        JSONObject cfg = json(new ConfigReport(ctx, 1, new JSONObject("{\"a\":1}"), null));
        // A config report carries no channel; the given object appears under "cfg".
        assertFalse(cfg.has("ch"));
        assertEquals(1, cfg.getJSONObject("cfg").getInt("a"));
        assertEquals(1, cfg.getInt("ncts"));
        assertEquals(ctx.getPackageName(), cfg.getString("apn"));

        // An activity report keeps the placeholder key in "ky" and moves the configured app key to
        // "actky".
        JSONObject act = json(new ActivityReport(ctx));
        assertEquals("YOUR_APP_KEY", act.getString("ky"));
        assertEquals("K", act.getString("actky"));
        assertEquals(-1005, act.getInt("idx"));

        // An error report without a thread keeps the placeholder key, sends error kind 99 and
        // leaves out device fields. Given a thread, it sends the real key, kind 2 and the thread
        // name.
        JSONObject err = json(new ErrorReport(ctx, 0, new IllegalStateException("boom")));
        assertEquals("YOUR_APP_KEY", err.getString("ky"));
        assertTrue(err.getString("er").contains("boom"));
        assertEquals(99, err.getInt("ea"));
        assertFalse(err.has("md"));
        JSONObject crash = json(new ErrorReport(ctx, 0, new Exception(), new Thread("worker")));
        assertEquals("K", crash.getString("ky"));
        assertEquals(2, crash.getInt("ea"));
        assertEquals("worker", crash.getString("thn"));

        // A platform report sends type "8" and leaves out op and cn when its argument is null.
        JSONObject plat = json(new PlatformReport(ctx, 0, null));
        assertEquals("8", plat.getString("et"));
        assertFalse(plat.has("op") || plat.has("cn"));
    }

    @Test
    public void eventIndexResumesFromStoreAndKeepsItAhead() throws Exception {
        // With the in-memory index at 0 and 41 stored, the next event resumes at 42 and stores
        // 41+1000 = 1041 as a reserve.
        CommonHelper.eventIndex = 0;
        Prefs.putInt(ctx, "MTA_EVENT_INDEX", 41);
        assertEquals(42, json(new EventReport(ctx, 0, "e", null)).getInt("idx"));
        assertEquals(1041, Prefs.getInt(ctx, "MTA_EVENT_INDEX", 0));
        // An activity report does not advance the index, so the next event gets 43.
        new ActivityReport(ctx);
        assertEquals(43, json(new EventReport(ctx, 0, "e", null)).getInt("idx"));

        // From an in-memory 2000, the next event gets 2001 and the store is moved to 3000.
        CommonHelper.eventIndex = 2000;
        assertEquals(2001, new EventReport(ctx, 0, "e", null).eventIndex);
        assertEquals(3000, Prefs.getInt(ctx, "MTA_EVENT_INDEX", 0));
        // From a very high in-memory index, the stored value is reset to 0.
        CommonHelper.eventIndex = 2147384000;
        new EventReport(ctx, 0, "e", null);
        assertEquals(0, Prefs.getInt(ctx, "MTA_EVENT_INDEX", -1));
    }

    @Test
    public void eventBodyTakesArgsOrMergedKeyValues() throws Exception {
        Properties registered = new Properties();
        registered.put("k", "registered");
        registered.put("r", "1");
        stat.EventRegistry.eventProperties.put("e", registered);
        // For key "k", the registered properties replace the report's own key-value. The report's
        // own "o" stays, and the registered "r" is added.
        EventReport ev = new EventReport(ctx, 0, "e", null);
        ev.duration = 5;
        ev.data.keyValues = new JSONObject("{\"k\":\"own\",\"o\":2}");
        JSONObject kv = json(ev).getJSONObject("kv");
        assertEquals("registered", kv.getString("k"));
        assertEquals(2, kv.getInt("o"));
        assertEquals("1", kv.getString("r"));
        assertEquals(5, json(ev).getLong("du"));

        // Once args are set, they are sent under "ar" and the key-values are no longer sent.
        ev.data.args = new JSONArray("[\"x\"]");
        JSONObject withArgs = json(ev);
        assertEquals("x", withArgs.getJSONArray("ar").getString(0));
        assertFalse(withArgs.has("kv"));
    }
}
