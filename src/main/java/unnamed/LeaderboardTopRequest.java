package unnamed;

/**
 * Запрос списка языков.
 */
public final class LeaderboardTopRequest extends AlwaysValidRequest {
	public LeaderboardTopRequest() {
		super();
		this.requestName = "lng";
		this.responseClass = LeaderboardTopResult.class;
		this.sendKey = false;
		this.sendLevel = false;
	}
}
