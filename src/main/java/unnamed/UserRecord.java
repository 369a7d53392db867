package unnamed;

/**
 * A leaderboard entry, read by Gson.
 */
public class UserRecord {
	private String ai;
	private String n;
	private int pt;

	public String getAvatarUrl() {
		return ai;
	}

	public String getName() {
		return n;
	}

	public int getPoints() {
		return pt;
	}
}
