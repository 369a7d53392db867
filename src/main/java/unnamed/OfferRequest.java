package unnamed;

import org.json.JSONException;

/**
 * Покупка предложения за очки; the reply names the new coupon.
 */
public final class OfferRequest extends AlwaysValidRequest {
	public OfferRequest(int offerId) {
		super();
		try {
			this.params.put("i", offerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "buy";
		this.responseClass = PurchaseResponse.class;
		this.sendLevel = false;
	}
}
