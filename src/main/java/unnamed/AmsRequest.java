package unnamed;

import org.json.JSONException;

/**
 * Статистика платежей: currency or product and amount. Like PointsRequest, the reply is delivered on the worker thread.
 */
public final class AmsRequest extends AlwaysValidRequest {
	public AmsRequest(String currencyCode, double amount) {
		super();
		try {
			this.params.put("cc", currencyCode);
			this.params.put("a", amount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "ams";
		this.responseClass = ApiResponse.class;
		this.sendLevel = false;
		this.syncDelivery = true;
	}
}
