/*
 * Builds one static Gson that writes nulls and leaves HTML characters unescaped. Through
 * StringAdapterFactory, it reads any JSON null in a String field as an empty string. The factory
 * returns NullSafeStringAdapter only for the exact String type. For every other type it returns
 * null, so Gson falls back to its default adapters.
 */
package app.network;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class GsonConfig {
    public static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();    // 设置null也继续解析
        builder.disableHtmlEscaping();  // 设置工具是否支持HTML转译
        // 设置gson的String  null value类型的适配器
        builder.registerTypeAdapterFactory(new StringAdapterFactory());
        gson = builder.create();
    }

    // Gson解析json返回的数据null值修改成空字符。
    public static final class NullSafeStringAdapter extends TypeAdapter<Object> {

        @Override
        public final Object read(JsonReader reader) throws IOException {
            // Example: {"name":null} gives name == "", while writing a null String still emits
            // null. nextString also accepts a JSON number and returns its text, so 12 becomes
            // "12".
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        @Override
        public final void write(JsonWriter writer, Object value) throws IOException {
            String candidate = (String) value;
            if (candidate == null) {
                writer.nullValue();
            } else {
                writer.value(candidate);
            }
        }

    }


    // 定义gson适配器工厂
    public static final class StringAdapterFactory implements TypeAdapterFactory {

        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new NullSafeStringAdapter();
        }
    }

}
