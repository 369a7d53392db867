package unnamed;

import org.json.JSONException;

/**
 * Получение купона флаера. An unauthorized user signs in, or is registered, with the email and
 * password sent along.
 */
public final class FlyerRedeemRequest extends AlwaysValidRequest {
	public FlyerRedeemRequest(int flyerId, boolean authorized) {
		super();
		put("i", flyerId);
		put("au", authorized);
		this.requestName = "red";
		this.responseClass = OfferIdResponse.class;
		this.sendLevel = false;
	}

	public final void setEmail(String email) {
		put("e", email);
	}

	public final void setPassword(String password) {
		put("p", password);
	}

	private void put(String key, Object value) {
		try {
			this.params.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
