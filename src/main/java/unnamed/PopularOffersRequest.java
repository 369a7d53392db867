package unnamed;

/**
 * Запрос популярных предложений; same parameters as FeaturedOffersRequest.
 */
public final class PopularOffersRequest extends FeaturedOffersRequest {
	public PopularOffersRequest(int limit, int offset) {
		super(limit, offset);
		this.requestName = "pop";
		this.responseClass = BaseResponse.class;
	}
}
