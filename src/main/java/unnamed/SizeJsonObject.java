package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request parameters; putSize writes the wanted image size as "is":{"w":..,"h":..}.
 */
public class SizeJsonObject extends JSONObject {
	public final void putSize(int width, int height) {
		try {
			JSONObject size = new JSONObject();
			size.put("w", width);
			size.put("h", height);
			put("is", size);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
