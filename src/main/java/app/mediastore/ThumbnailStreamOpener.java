package app.mediastore;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

/**
 * Holds the header parsers, the thumbnail query, the byte array pool and the content resolver it
 * was built with, plus one shared static file service.
 */
public final class ThumbnailStreamOpener {
    public final FileService fileService;

    /**
     * Created once, when the class loads.
     */
    public static final FileService DEFAULT_FILE_SERVICE = new FileService();

    public final ThumbnailQuery query;
    public final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    /**
     * Each argument is stored as given, with no null check or copy, so the caller's parser list
     * stays shared with this instance.
     */
    public ThumbnailStreamOpener(List<ImageHeaderParser> parsers, ThumbnailQuery query, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool, ContentResolver contentResolver) {
        // Every instance points at the same static object, so state kept in it is shared across
        // all instances.
        this.fileService = DEFAULT_FILE_SERVICE;
        this.query = query;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

}
