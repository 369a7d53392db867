package unnamed;

/**
 * A leaderboard entry, read by Gson; getTitle is the avatar URL.
 */
public class UserRecord {
	private String ai;
	private String n;
	private int pt;

	public String getTitle() {
		return ai;
	}

	public String getName() {
		return n;
	}

	public int getPoints() {
		return pt;
	}
}
