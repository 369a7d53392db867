/*
 * Static date helpers. format renders a Date as yyyy-MM-dd in an English locale, giving an empty
 * string for null or on any formatting exception. formatCountdown builds the days and hh:mm:ss
 * left until the end of an event day and reposts the given Message's callback every second while
 * time remains.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DateFormatter {
    private static SimpleDateFormat dayFormat;

    static {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", new Locale("en"));
        dayFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        SimpleDateFormat hourFormat = new SimpleDateFormat("kk:mm", new Locale("en"));
    }

    public static String format(Date d) {
        return formatSafely(d, dayFormat);
    }

    private static String formatSafely(Date d, SimpleDateFormat sdf) {
        String result = "";
        try {
            if (d != null) {
                result = sdf.format(d);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String formatCountdown(Context context, DateValue eventDate, Message m) {
        Calendar cal = Calendar.getInstance();
        Calendar eventCal = Calendar.getInstance();
        // DateValue's month is taken as 1-based, hence the -1 for Calendar's 0-based months.
        // Hours, minutes and seconds are zeroed, but milliseconds keep the value from now.
        eventCal.set(eventDate.getYear(), eventDate.getMonth() - 1, eventDate.getDay(), 0, 0, 0);
        // Adding a day targets the midnight that ends the event day, so the countdown reaches zero
        // only after that day is over.
        eventCal.add(Calendar.DAY_OF_YEAR, 1);

        long millis = eventCal.getTimeInMillis() - cal.getTimeInMillis();
        // Once the end has passed, the time clamps to zero and nothing is reposted, which stops
        // the once-a-second updates.
        if (millis < 0) {
            millis = 0;
        } else {
            // The Message must carry both a target Handler and a callback Runnable.
            m.getTarget().postDelayed(m.getCallback(), 1000);
        }
        // Example: 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second.
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;

        // The plural resource named "days" is found by name, and its quantity is the day count
        // cast to int.
        int daysFormatId = SdkHelper.getResourceId(context, "plurals", "days");
        String daysText = context.getResources().getQuantityString(daysFormatId, (int) days);

        // Hours, minutes and seconds are padded to two digits, so the example gives "1 <days>
        // 01:01:01".
        return days + " " + daysText + " " +
                (hours < 10 ? "0" : "") + hours +
                (minutes < 10 ? ":0" : ":") + minutes +
                (seconds < 10 ? ":0" : ":") + seconds;
    }
}
