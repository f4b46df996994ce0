package app.mediastore;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

/**
 * Holds the header parsers, the pools and the content resolver it was built with, plus one shared
 * static instance.
 */
public final class ThumbnailStreamOpener {
    public final FileService a;

    public static final FileService f = new FileService();

    public final ThumbnailQuery b;
    public final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool c;
    public final ContentResolver d;
    public final List<ImageHeaderParser> e;

    public ThumbnailStreamOpener(List<ImageHeaderParser> parsers, ThumbnailQuery pool, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool bitmapPool, ContentResolver contentResolver) {
        // Every instance points at the same static object, so state kept in it is shared across
        // all instances.
        this.a = f;
        this.b = pool;
        this.c = bitmapPool;
        this.d = contentResolver;
        this.e = parsers;
    }

}
