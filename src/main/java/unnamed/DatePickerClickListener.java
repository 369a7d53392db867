/*
 * Opens a date picker for the profile's birth date on each click. The dialog starts on the stored
 * birth date, or on today when none is stored. The latest day it allows is sixteen years before
 * today. The chosen date goes through DateSetCallbackListener to DateSetListener, which reads this
 * listener's activity field to update the profile and the date view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.telbevio.sdk.activity.PersonalActivity;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    /**
     * Package-private so DateSetListener can reach the activity.
     */
    PersonalActivity activity;

    public DatePickerClickListener(PersonalActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();

        Long dobTimeMillis = PersonalActivity.getProfile( activity).getBirthDate();
        if (dobTimeMillis != null) {
            calendar.setTimeInMillis(dobTimeMillis);
        }

        Calendar maxDate = Calendar.getInstance();
        // Subtracting 16 years keeps today's month and day, so the cutoff moves forward by one day
        // each day.
        maxDate.add(Calendar.YEAR, -16);

        Context context = PersonalActivity.getActivityContext( activity);
        DateSetListener dateSetListener = new DateSetListener(this);

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog pickerDialog = new DatePickerDialog(context, new DateSetCallbackListener(dateSetListener), year, monthOfYear, dayOfMonth);

        // setMaxDate exists only from API 11, so older devices get no upper limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            pickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }

        pickerDialog.show();
    }
}
