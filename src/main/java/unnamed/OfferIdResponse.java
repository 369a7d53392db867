package unnamed;

/**
 * Ответ на получение купона флаера: the new coupon's id.
 */
public class OfferIdResponse extends ApiResponse {
	public int getOfferId() {
		return part().optInt("ci");
	}
}
