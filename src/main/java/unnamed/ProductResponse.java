/*
 * Reads a product reply from the inherited JSON: validate requires key i once the base check
 * passes, and getters read single keys. Failed lookups print the stack trace and yield null,
 * except getScreenshots, which returns the strings collected so far, possibly none. getPlayers
 * maps each object in array p to GamePlatform with Gson, and getDiscount pairs di and dn into one
 * DisplayItem.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductResponse extends ApiResponse implements Serializable {

  @Override
  public final void validate(JSONObject json) {
    super.validate(json);
    if (shouldValidate() && !this.json.has("i")) {
      throw new MessageException("Отсутствует обязательный параметр i");
    }
  }

  public final DisplayItem getDiscount() {
    DisplayItem result = null;
    try {
      // Both di and dn must be readable; if either lookup throws, no DisplayItem is built and null
      // is returned.
      result = new DisplayItem(json.getInt("di"), json.getString("dn"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  public final String getText() {
    String result = null;
    try {
      result = json.getString("t");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  public final String getTitleImage() {
    String result = null;
    try {
      result = json.getString("ti");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  public final String getVersion() {
    String result = null;
    try {
      result = json.getString("vr");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  public final String getDescription() {
    String result = null;
    try {
      result = json.getString("ds");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  public final ArrayList<GamePlatform> getPlayers() {
    ArrayList<GamePlatform> result = null;
    try {
      JSONArray array = json.getJSONArray("p");
      // The list is created only after p is found, so a missing p gives null rather than an empty
      // list.
      result = new ArrayList<GamePlatform>();
      final Gson gson = new Gson();
      final int count = array.length();
      for (int i = 0; i < count; i++) {
        JSONObject object = array.getJSONObject(i);
        final String data = object.toString();
        result.add(gson.fromJson(data, GamePlatform.class));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // A bad element partway through discards the partial list, so callers get every platform or
      // null.
      result = null;
    }
    return result;
  }

  public final ArrayList<String> getScreenshots() {
    // Created before the lookup, so a missing or non-array sc returns an empty list and a failure
    // partway keeps the entries already added.
    ArrayList<String> result = new ArrayList<String>();
    try {
      JSONArray array = json.getJSONArray("sc");
      final int count = array.length();
      for (int i = 0; i < count; i++) {
        result.add(array.getString(i));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }
}
