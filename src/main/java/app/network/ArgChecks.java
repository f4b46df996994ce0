package app.network;

import android.net.Uri;

import com.elmevo.fskn.bean.BuyUserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Argument checks, and the multipart parameter map that the order, custom order and offline
 * payment requests send.
 */
public final class ArgChecks {
    /**
     * One static map serves all callers: toParams clears, refills and returns it, so a map held
     * from an earlier call changes as well.
     */
    public static final HashMap<String, RequestBody> params = new HashMap<>();
    private static final ArgChecks instance = new ArgChecks();

    public static ArgChecks getInstance() {
        return instance;
    }

    /**
     * Returns the value unchanged so the check fits inside an expression.
     */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " == null");
        }
        return value;
    }

    /** Puts the value only when it is not empty. */
    public static void putIfValid(JSONObject json, String key, String value) {
        // Null and empty values add no key, so an unset field is left out rather than sent as "".
        if (value != null && value.length() > 0) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                // JSONException is rethrown unchecked so callers need no try block.
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Adds a value to params: text as a text part, a file or a list of files as file parts
     * (key[0], key[1], ...). Null values are left out.
     */
    public void put(String key, Object value) {
        // When the key is quoted into a name="..." header, the added text closes that quote and
        // adds a filename parameter.
        if (value instanceof File) {
            File file = (File) value;
            // Header values are ASCII, so the file name goes URL-encoded.
            params.put(key + "\"; filename=\"" + Uri.encode(file.getName()),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        } else if (value instanceof List) {
            List<?> files = (List<?>) value;
            for (int i = 0; i < files.size(); i++) {
                // Each element goes through put again: a File becomes a file part, text a text
                // part, a null is skipped, and a nested list gets a second index such as
                // key[0][1].
                put(key + "[" + i + "]", files.get(i));
            }
        } else if (value != null) {
            params.put(key, RequestBody.create(MediaType.parse("text/plain"), value.toString()));
        }
    }

    /**
     * The order's fields as parts, with the attachments of the last step; a custom order also
     * sends its contract and other files.
     */
    public HashMap<String, RequestBody> toParams(boolean custom, BuyUserInfoBean bean) {
        params.clear();
        // getFields sees only public fields, inherited ones included; fields ending in "_path" are
        // never sent.
        for (Field field : BuyUserInfoBean.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().endsWith("_path")) {
                continue;
            }
            boolean file = field.getType() == File.class || field.getType() == List.class;
            // File and List fields whose names start with "contract" or "other" are sent only with
            // a custom order.
            if (file && !custom && (field.getName().startsWith("contract") || field.getName().startsWith("other"))) {
                continue;
            }
            try {
                put(field.getName(), field.get(bean));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }
}
