/*
 * Builds the "guc" request for the coupon with the given id, sent under "i" and answered with a
 * CouponResponse. setSize adds the wanted image size to the parameters.
 */
package unnamed;

import org.json.JSONException;

/**
 * Запрос купона пользователя по его идентификатору.
 */
public final class CountryRequest extends AlwaysValidRequest {
	public CountryRequest(int couponId) {
		super();
		try {
			this.params.put("i", couponId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "guc";
		this.responseClass = CouponResponse.class;
	}

	public final void setSize(Size size) {
		params.putSize(size.width, size.height);
	}
}
