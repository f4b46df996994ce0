package app.mediastore;

/**
 * The thumbnail query ThumbnailStreamOpener holds
 * (Glide's ThumbnailQuery, which is package-private there).
 */
public interface ThumbnailQuery {
}
