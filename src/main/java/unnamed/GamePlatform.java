package unnamed;

/**
 * A platform a game runs on, read by Gson.
 */
public class GamePlatform {
	private String pictureUrl;
	private String gameUrl;

	public String getPictureUrl() {
		return pictureUrl;
	}

	public String getGameUrl() {
		return gameUrl;
	}
}
