/*
 * Reads the offer description fields from the reply's part. A string getter gives null when its
 * key is missing, a number getter gives 0, and a list getter gives an empty array. getValidUntil
 * turns the nested date object into a DateValue with Gson.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ответ с описанием предложения (gor).
 */
public class IdResponse extends ApiResponse {
	public String getTitle() {
		return part().optString("t", null);
	}

	public String getDescription() {
		return part().optString("ds", null);
	}

	public String[] getImageUrls() {
		return getStrings("im");
	}

	/**
	 * Arrays.asList returns a fixed-size list backed by the array, so callers cannot add to it or
	 * remove from it.
	 */
	public List<String> getConditions() {
		return Arrays.asList(getStrings("cn"));
	}

	public List<String> getFeatures() {
		return Arrays.asList(getStrings("fe"));
	}

	public int getPrice() {
		return part().optInt("pr");
	}

	public int getOldPrice() {
		return part().optInt("op");
	}

	public int getDiscount() {
		return part().optInt("dc");
	}

	public String getDiscountValue() {
		return part().optString("dv", null);
	}

	public int getPoints() {
		return part().optInt("cp");
	}

	public int getBoughtCount() {
		return part().optInt("bc");
	}

	/**
	 * Negative when the stock is unlimited.
	 */
	public int getStock() {
		return part().optInt("st");
	}

	public String getUrl() {
		return part().optString("url", null);
	}

	public String getUrlText() {
		return part().optString("ut", null);
	}

	public String getAltUrl() {
		return part().optString("au", null);
	}

	public String getAltUrlText() {
		return part().optString("aut", null);
	}

	public DateValue getValidUntil() {
		JSONObject date = part().optJSONObject("ed");
		// Gson reads the object's JSON text. The result is null when "ed" is missing or is not an
		// object.
		return date != null ? new Gson().fromJson(date.toString(), DateValue.class) : null;
	}

	private String[] getStrings(String key) {
		JSONArray array = part().optJSONArray(key);
		// A missing or non-array key gives a zero-length array, so the loop does not run and the
		// null array is never read.
		String[] result = new String[array != null ? array.length() : 0];
		for (int i = 0; i < result.length; i++) {
			result[i] = array.optString(i);
		}
		return result;
	}
}
