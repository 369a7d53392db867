package unnamed;

/**
 * Запрос списка игр; same parameters as FeaturedOffersRequest.
 */
public final class GameListRequest extends FeaturedOffersRequest {
	public GameListRequest(int limit, int offset) {
		super(limit, offset);
		this.requestName = "gms";
		this.responseClass = GameListResponse.class;
	}
}
