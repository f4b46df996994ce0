package text;

public final class StringHelper {
    /** A report type as it is sent. */
    public static String encode(int type) {
        // Decimal text: 4 becomes "4", as the "et" field shows.
        return String.valueOf(type);
    }
}
