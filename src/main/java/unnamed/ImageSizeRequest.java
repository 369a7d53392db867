package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageSizeRequest extends BaseRequest {
	public ImageSizeRequest(int width, int height){
		super();
		try {
			// The level is not added automatically, so "l" is always the value set here: the page
			// size comes from width, the offset "s" from height.
			this.params.put("l", width);
			this.params.put("s", height);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "gur";
		this.responseClass = ImageSizeResponse.class;
		this.sendLevel = false;
	}

	@Override
	public final boolean isValid() {
		return true;
	}

	public final void setSize(int width, int height) {
		try {
			// A repeated call replaces "is".
			this.params.put("is", new JSONObject("{w:" + width + ",h:" + height + "}"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
