/*
 * Validates Chinese resident ID numbers by format, birth date and, for 18-character numbers, the
 * check character.
 */
package app.network;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks resident ID numbers: 18 characters with the check digit, or the older 15 digits.
 */
public final class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            // A 15-digit number keeps a six-digit birth date (yyMMdd) at positions 6–11. The
            // century is taken as 1900s, as in "19" + "850312".
            return isDate("19" + idCard.substring(6, 12));
        }
        if (!idCard.matches("\\d{17}[\\dXx]") || !isDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight. The sum mod 11 picks the
            // expected check character: a remainder of 0 gives '1', and 2 gives 'X'.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // A lower-case 'x' is accepted by upper-casing it before the comparison.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as "19990230" instead of rolling them over.
        // The date must also not be in the future.
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
