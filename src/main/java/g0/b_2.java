package g0;

/**
 * The thumbnail query c_2 holds (Glide's ThumbnailQuery, which is package-private there).
 */
public interface b_2 {
}
