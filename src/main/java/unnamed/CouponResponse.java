/*
 * Reads a coupon reply from the JSON held by ApiResponse: validate requires keys i, bi and oi once
 * the base check has run and shouldValidate allows it, and each getter reads one short key.
 * Getters built on getString, getInt, getDouble, getJSONObject or getJSONArray log a warning and
 * return null when the key is missing or of the wrong type. The optString getters return an empty
 * string instead, and nested date and tag values are turned into objects with Gson from their JSON
 * text.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ответ на запрос купона.
 */
public class CouponResponse extends ApiResponse {

  @Override
  public final void validate(JSONObject json) {
    super.validate(json);
    if (shouldValidate()) {
      // The checks read the inherited this.json field, not the argument, and stop at the first
      // missing key by throwing MessageException.
      if (!this.json.has("i")) {
        throw new MessageException("Отсутствует обязательный параметр i");
      }
      if (!this.json.has("bi")) {
        throw new MessageException("Отсутствует обязательный параметр bi");
      }
      if (!this.json.has("oi")) {
        throw new MessageException("Отсутствует обязательный параметр oi");
      }
    }
  }

  public final DateValue getEditionData() {
    DateValue result = null;
    try {
      // The nested ed object is written back to text and mapped by Gson onto DateValue; a missing
      // or non-object ed yields null.
      JSONObject date = json.getJSONObject("ed");
      Gson gson = new Gson();
      result = gson.fromJson(date.toString(), DateValue.class);
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final String getOfferTitle() {
    String result = null;
    try {
      result = json.getString("ot");
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final String getOfferDescription() {
    String result = null;
    try {
      result = json.getString("od");
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final Integer getCouponPrice() {
    Integer result = null;
    try {
      // A missing or non-numeric cp throws and is logged, so null here means absent or unreadable,
      // never zero.
      result = json.getInt("cp");
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final String getPartnerCode() {
    // optString returns an empty string, not null, when pc is absent, so a missing code and a
    // blank one look the same.
    return json.optString("pc");
  }

  public final String getPartnerName() {
    return json.optString("pn");
  }

  public final String getPartnerImage() {
    String result = null;
    try {
      result = json.getString("pi");
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final String getCouponImage() {
    // Unlike pc and pn, a missing cpi yields null here because of the explicit fallback.
    return json.optString("cpi", null);
  }

  public final boolean saveCouponImage() {
    // True when the coupon has its own image.
    return SdkHelper.isNotEmpty(getCouponImage());
  }

  public final Integer getDiscountPercent() {
    Integer result = null;
    try {
      result = json.getInt("dpc");
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final Double getSalePrice() {
    Double result = null;
    try {
      // An integer value converts too, so 200 comes back as 200.0 and 199.5 as 199.5.
      result = json.getDouble("sp");
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final Double getDiscountPrice() {
    Double result = null;
    try {
      result = json.getDouble("dp");
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final Double getDiscountMin() {
    Double result = null;
    try {
      result = json.getDouble("dmn");
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final String getCouponSubtitle() {
    String result = null;
    try {
      result = json.getString("csb");
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }

  public final String[] getTags() {
    String[] result = null;
    try {
      final Gson gson = new Gson();
      // ti must be a JSON array; its text is mapped by Gson to String[], so ["a","b"] gives a
      // two-element array.
      JSONArray array = json.getJSONArray("ti");
      result = gson.fromJson(array.toString(), String[].class);
    } catch (JSONException e) {
      Log.w("ZRGetCouponResponse", e.toString());
    }
    return result;
  }
}
