package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageSizeRequest extends BaseRequest {
	public ImageSizeRequest(int width, int height){
		super();
		try {
			// The level is not added automatically, so "l" is always the value set here. "s" comes
			// from height.
			this.params.put("l", 7);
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
			this.params.put("is", new JSONObject("{w:" + 128 + ",h:" + 128 + "}"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
