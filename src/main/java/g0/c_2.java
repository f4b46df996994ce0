package g0;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

/**
 * Holds the header parsers, the pools and the content resolver it was built with, plus one shared
 * static instance.
 */
public final class c_2 {
    public final q.a_2 a;

    public static final q.a_2 f = new q.a_2();

    public final b_2 b;
    public final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool c;
    public final ContentResolver d;
    public final List<ImageHeaderParser> e;

    public c_2(List<ImageHeaderParser> parsers, b_2 pool, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool bitmapPool, ContentResolver contentResolver) {
        // Every instance points at the same static object, so state kept in it is shared across
        // all instances.
        this.a = f;
        this.b = pool;
        this.c = bitmapPool;
        this.d = contentResolver;
        this.e = parsers;
    }

}
