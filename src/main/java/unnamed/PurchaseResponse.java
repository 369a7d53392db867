package unnamed;

/**
 * Ответ на покупку предложения: the new coupon's id.
 */
public class PurchaseResponse extends ApiResponse {
	public int getCouponId() {
		return part().optInt("ci");
	}
}
