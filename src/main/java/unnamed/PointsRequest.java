/*
 * Carries accumulated points "p" and time "t" under the name "igp". It adds the geo token but not
 * the level, and its response is dispatched on the worker thread rather than posted to the main
 * thread.
 */
package unnamed;

import org.json.JSONException;

final class PointsRequest extends BaseRequest {
	public PointsRequest(int points, int time){
		super();
		try {
			this.params.put("p", points);
			this.params.put("t", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "igp";
		this.responseClass = ApiResponse.class;
		this.sendLevel = false;
		this.sendGeo = true;
		this.syncDelivery = true;
	}

	@Override
	public final boolean isValid() {
		return true;
	}
}
