package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardsRequest extends BaseRequest {
	public RewardsRequest(int limit, int offset){
		super();
		try {
			// The level is not added automatically, so "l" is always the value set here: the page
			// size, and "s" is the offset.
			this.params.put("l", limit);
			this.params.put("s", offset);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "gur";
		this.responseClass = RewardsResponse.class;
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
