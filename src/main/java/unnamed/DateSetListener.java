/*
 * Applies a date picked in the dialog. It shows the date formatted in the date-of-birth view and
 * stores its epoch milliseconds as the profile's birth date.
 */
package unnamed;

import com.telbevio.sdk.activity.PersonalActivity;

import java.util.Calendar;

final class DateSetListener implements Callback {
    private DatePickerClickListener parent;

    DateSetListener(DatePickerClickListener parent) {
        this.parent = parent;
    }


    @Override
    public final void onResult(Object result) {

        Calendar calendar = (Calendar) result;
        PersonalActivity.getDobView(parent.activity).setText(DateFormatter.format(calendar.getTime()));
        PersonalActivity.getProfile(parent.activity).setBirthDate(calendar.getTimeInMillis());
    }
}
