package unnamed;

/**
 * Запрос популярных предложений; same parameters as FeaturedOffersRequest.
 */
public final class MoreOffersRequest extends FeaturedOffersRequest {
	public MoreOffersRequest(int limit, int offset) {
		super(limit, offset);
		this.requestName = "pop";
		this.responseClass = BaseResponse.class;
	}
}
