package app.mediastore;

/**
 * The file service ThumbnailStreamOpener holds
 * (Glide's FileService, which is package-private there).
 */
public class FileService {
}
