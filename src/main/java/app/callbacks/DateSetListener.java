/*
 * Writes the date chosen in a DatePickerDialog into the profile screen's birth-date field as
 * year-month-day text.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elmevo.fskn.ui.MyInfoActivity;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener
{
    private final MyInfoActivity activity;

    public DateSetListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, hence +1. Parts are not zero-padded, so year 1990,
        // month 2, day 5 gives "1990-3-5".
        String buyBirthday = year + "-" + (month + 1) + "-" + dayOfMonth;
        activity.tv_info_date.setText(buyBirthday);
    }
}
