/*
 * Every getter looks up part(), the reply's JSONObject, with opt methods, so a missing key gives a
 * default instead of an exception. Missing ints give 0, strings give null, and the country, city
 * and gender ids give -1. SaveUserInfoCallback stores such replies as JSON for getStoredInfo to
 * read back.
 */
package unnamed;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Ответ на запрос профиля (gup): points, score, display name and the profile's fields. "er" is set when the session is unknown.
 */
public class UpdateResponse extends ApiResponse {
	public int getPoints() {
		return part().optInt("pt");
	}

	public int getScore() {
		return part().optInt("sc");
	}

	public String getName() {
		// The null fallback makes a missing "dn" return null rather than an empty string;
		// getDisplayName and getUserName return this same value.
		return part().optString("dn", null);
	}

	public String getDisplayName() {
		return getName();
	}

	public String getUserName() {
		return getName();
	}

	public boolean isEntryRequired() {
		return part().optBoolean("er");
	}

	public String getEmail() {
		return part().optString("e", null);
	}

	public String getNick() {
		return part().optString("i", null);
	}

	public String getFirstName() {
		return part().optString("n", null);
	}

	public String getSurname() {
		return part().optString("s", null);
	}

	public int getCountryId() {
		// -1 marks an absent country; getCityId uses the same rule.
		return part().optInt("c", -1);
	}

	public int getCityId() {
		return part().optInt("o", -1);
	}

	/**
	 * 1 male, 0 female, -1 unset.
	 */
	public int getGender() {
		return part().optInt("g", -1);
	}

	public DateValue getBirthDate() {
		// The "b" object is turned back into text and parsed by Gson into DateValue; a missing or
		// non-object "b" gives null.
		JSONObject date = part().optJSONObject("b");
		return date != null ? new Gson().fromJson(date.toString(), DateValue.class) : null;
	}

	public boolean isNotify() {
		return part().optBoolean("f");
	}

	public int getLevel() {
		// An absent "_l" gives 0.
		return part().optInt("_l");
	}
}
