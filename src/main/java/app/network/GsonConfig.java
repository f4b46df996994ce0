package app.network;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o1.j_2;
import o1.k_2;
import o1.w_2;
import o1.x;

public final class GsonConfig {
    public static j_2 gson;

    static {
        k_2 builder = new k_2();
        builder.g = true;    // 设置null也继续解析
        builder.j = false;  // 设置工具是否支持HTML转译
        // 设置gson的String  null value类型的适配器
        builder.e.add(new StringAdapterFactory());
        gson = builder.a();
    }

    // Gson解析json返回的数据null值修改成空字符。
    public static final class NullSafeStringAdapter extends w_2 {

        @Override
        public final Object a(JsonReader reader) throws IOException {
            // A JSON null is consumed and turned into an empty string, so String fields never come
            // back as null.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        @Override
        public final void b(JsonWriter writer, Object value) throws IOException {
            String candidate = (String) value;
            // Writing is not the mirror of reading: a null String is written as JSON null, not as
            // an empty string.
            if (candidate == null) {
                writer.nullValue();
            } else {
                writer.value(candidate);
            }
        }

    }


    // 定义gson适配器工厂
    public static final class StringAdapterFactory implements x {

        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        public final <T> w_2<T> a(j_2 gson, t1.a_2<T> type) {
            // Only the exact String class gets the null-safe adapter; subclasses and other types
            // fall through to Gson's defaults.
            Class<T> rawType = (Class<T>) type.a;
            if (rawType != String.class) {
                // Returning null tells Gson this factory does not handle the type, so it tries the
                // next factory in the list.
                return null;
            }
            return (w_2<T>) new NullSafeStringAdapter();
        }
    }

}
