package q;

/**
 * The file service c_2 holds (Glide's FileService, which is package-private there).
 */
public class a_2 {
}
