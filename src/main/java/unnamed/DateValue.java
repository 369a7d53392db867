/*
 * Holds a year, month and day. toJson writes them under the same "y", "m" and "d" keys that Gson
 * reads, and toString renders day.month.year with a two-digit day and month and a four-digit year,
 * all zero-padded.
 */
package unnamed;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A date, read by Gson from {"y":year,"m":month 1-12,"d":day}.
 */
public class DateValue implements Serializable {
	private int y;
	private int m;
	private int d;

	public DateValue(int year, int month, int day) {
		this.y = year;
		this.m = month;
		this.d = day;
	}

	public int getYear() {
		return y;
	}

	public int getMonth() {
		return m;
	}

	public int getDay() {
		return d;
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("y", y).put("m", m).put("d", d);
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "%02d.%02d.%04d", d, m, y);
	}
}
