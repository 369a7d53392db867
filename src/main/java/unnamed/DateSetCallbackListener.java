/*
 * Turns a date picker's selection into a Calendar and passes it to the callback, which must not be
 * null.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetCallbackListener implements DatePickerDialog.OnDateSetListener {
    private final Callback callback;

    public DateSetCallbackListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Starts from now, so hour, minute, second and millisecond keep the current time. The
        // month stays 0-based as the picker gives it.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.DAY_OF_MONTH, day);
        callback.onResult(selectedDate);
    }
}
