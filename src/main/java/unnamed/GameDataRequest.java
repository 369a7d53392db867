package unnamed;

/**
 * Запрос списка игр; same parameters as FeaturedOffersRequest.
 */
public final class GameDataRequest extends FeaturedOffersRequest {
	public GameDataRequest(int limit, int offset) {
		super(limit, offset);
		this.requestName = "gms";
		this.responseClass = GameListResponse.class;
	}
}
