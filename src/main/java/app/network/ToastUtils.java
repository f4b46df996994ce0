package app.network;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.elmevo.fskn.ui.LoginActivity;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Toasts, the login check and the input checks the screens share.
 */
public final class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only forwards to show.
     */
    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * With no stored token the login screen is opened and true is returned.
     */
    public static boolean needLogin(Context context) {
        // Only a non-empty stored "Token" counts as signed in.
        if (!TextUtils.isEmpty((String) PrefsStore.getValue("Token"))) {
            return false;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a context that is not an activity start the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean isEmail(String email) {
        // Needs at least one dot after the @, so "a@b" fails.
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean isPhone(String phone) {
        // Exactly 11 digits, the first of them 1.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * The one file the ID card camera writes to and recognition reads from.
     */
    public static File createImageFile(Context context) {
        // Always the same path, so each new picture replaces the last one.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /** Age and sex ("1" male, "2" female) of an 18-character ID number. */
    public static Map<String, String> getIdCardInfo(String idCard) {
        // Needs at least 17 characters: positions 6 to 13 give the birth date and the 17th
        // character the sex.
        return info(idCard.substring(6, 14), idCard.charAt(16));
    }

    /** Age and sex of a 15-digit ID number, born in the 1900s. */
    public static Map<String, String> getIdCard15Info(String idCard) {
        return info("19" + idCard.substring(6, 12), idCard.charAt(14));
    }

    private static Map<String, String> info(String birth, char sexDigit) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
        // Month and day packed as MMDD, e.g. month 3 day 5 gives 305, to compare with the birth's
        // MMDD; before the birthday the age drops by one.
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (monthDay < Integer.parseInt(birth.substring(4))) {
            age--;
        }
        Map<String, String> map = new HashMap<>();
        map.put("age", String.valueOf(age));
        // An odd digit gives "1", an even one "2".
        map.put("sex", (sexDigit - '0') % 2 == 1 ? "1" : "2");
        return map;
    }
}
