/*
 * Wraps one SharedPreferences file named "Token" in static helpers. init must run before getValue
 * or putValue, because both use the static preferences field that the constructor sets. putValue
 * picks the typed editor method from the runtime class's simple name, stores any other object as
 * Gson JSON, and then applies the change asynchronously. getValue always uses an empty String as
 * its default, so it reads only String values, and a missing key returns "". ApiClient clears the
 * Token and USER entries through putValue.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class PrefsStore {
    public static SharedPreferences preferences;
    public static PrefsStore instance;

    public PrefsStore(Context context) {
        preferences = context.getSharedPreferences("Token", Context.MODE_PRIVATE);
    }

    /**
     * @param context
     * @Purpose 初始化
     */
    public static void init(Context context) {
        // Only the first context counts. Calling the constructor directly would still replace the
        // static preferences field.
        if (instance == null) {
            instance = new PrefsStore(context);
        }
    }

    /**
     * @param key
     * @return key 所对应的数据
     * @Purpose 获取key对应的数据
     */
    public static Object getValue(String key) {

        Object defaultObject = "";

        Object result = defaultObject;
        String simpleTypeName = defaultObject.getClass().getSimpleName();

        int typeCase = -1;
        try {
            // defaultObject is always "", so this switch always sets typeCase to 3, and only the
            // getString branch below ever runs.
            switch (simpleTypeName) {
                case "Boolean":
                    typeCase = 0;
                    break;
                case "Long":
                    typeCase = 1;
                    break;
                case "Float":
                    typeCase = 2;
                    break;
                case "String":
                    typeCase = 3;
                    break;
                case "Integer":
                    typeCase = 4;
                    break;
                default:
                    break;
            }

            Gson gson;
            String json;
            switch (typeCase) {
                case 0: //boolean
                    result = preferences.getBoolean(key, (Boolean) defaultObject);
                    break;
                case 1: //long
                    result = preferences.getLong(key, (Long) defaultObject);
                    break;
                case 2: //float
                    result = preferences.getFloat(key, (Float) defaultObject);
                    break;
                case 3: //String
                    result = preferences.getString(key, (String) defaultObject);
                    break;
                case 4: //Integer
                    result = preferences.getInt(key, (Integer) defaultObject);
                    break;
                default: //Object 对象
                    gson = new Gson();

                    json = preferences.getString(key, "");
                    if (!TextUtils.isEmpty(json)) {
                        result = gson.fromJson(json, String.class);
                    }
                    break;
            }
        } catch (Exception e) {
            // A key stored with another type makes getString throw ClassCastException. The
            // exception is printed and "" is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param key
     * @param object
     * @return 是否成功
     * @Purpose 保存
     */
    public static boolean putValue(String key, Object object) {
        SharedPreferences.Editor editor = preferences.edit();

        boolean currentSuccess = false;
        // object must be non-null. A null throws NullPointerException here, before the try, and
        // nothing is written.
        String simpleTypeName = object.getClass().getSimpleName();

        int typeCase = -1;
        try {
            // Example: putValue("count", 5) boxes to Integer, so typeCase is 4 and putInt runs. A
            // Double matches no case and is stored as the JSON text "5.0".
            switch (simpleTypeName) {
                case "Boolean":
                    typeCase = 0;
                    break;
                case "Long":
                    typeCase = 1;
                    break;
                case "Float":
                    typeCase = 2;
                    break;
                case "String":
                    typeCase = 3;
                    break;
                case "Integer":
                    typeCase = 4;
                    break;
            }

            String json;
            switch (typeCase) {
                case 0: //boolean
                    editor.putBoolean(key, (Boolean) object);
                    break;
                case 1: //long
                    editor.putLong(key, (Long) object);
                    break;
                case 2: //float
                    editor.putFloat(key, (Float) object);
                    break;
                case 3: //String
                    json = (String) object;
                    editor.putString(key, json);
                    break;
                case 4: //Integer
                    editor.putInt(key, (Integer) object);
                    break;
                default://Object
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    builder.disableHtmlEscaping();
                    json = builder.create().toJson(object);
                    editor.putString(key, json);
                    break;
            }
            // true only means no exception was thrown while staging the change. apply writes later
            // and reports no disk failure.
            currentSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();//提交，异步
        return currentSuccess;
    }

}
