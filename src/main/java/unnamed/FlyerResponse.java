/*
 * Reads a flyer reply: validate requires keys i and bi after the base check, and getters pull
 * single keys from the inherited JSON. The id, title and image getters log a warning and return
 * null when the key is missing or mistyped.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FlyerResponse extends ApiResponse {

  public FlyerResponse() {
  }

  @Override
  public final void validate(JSONObject json) {
    super.validate(json);
    if (shouldValidate()) {
      if (!this.json.has("i")) {
        throw new MessageException("Отсутствует обязательный параметр i");
      }
      if (!this.json.has("bi")) {
        throw new MessageException("Отсутствует обязательный параметр bi");
      }
    }
  }

  public final Integer getFlyerId() {
    Integer result = null;
    try {
      result = json.getInt("i");
    } catch (JSONException e) {
      Log.w("ZRGetFlyerResponse", e.toString());
    }
    return result;
  }

  public final String getTitle() {
    String result = null;
    try {
      result = json.getString("t");
    } catch (JSONException e) {
      Log.w("ZRGetFlyerResponse", e.toString());
    }
    return result;
  }

  public final String getTitleImage() {
    String result = null;
    try {
      result = json.getString("ti");
    } catch (JSONException e) {
      Log.w("ZRGetFlyerResponse", e.toString());
    }
    return result;
  }

  public final Double getCashPrice() {
    // optDouble falls back to 0 when cp is missing or not numeric, so the result is never null.
    return json.optDouble("cp", 0);
  }

  public final boolean hasCashPrice() {
    // A missing cp and any price of 0 or below both count as no cash price; 0.5 counts as one.
    return getCashPrice() > 0;
  }

  public final CharSequence getDescription() {
    // Returns an empty string, not null, when ds is absent.
    return json.optString("ds");
  }
}
