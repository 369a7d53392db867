/*
 * Reads the reply's "it" array as a list of UserRecord entries.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Ответ со списком лидеров.
 */
public class LeaderboardResponse extends ApiResponse {
	public ArrayList<UserRecord> getLeaders() {
		return getList("it", UserRecord.class);
	}
}
