/*
 * Builds the "ldb" request with the count under "l" and the avatar size added by putSize. A
 * JSONException is only logged.
 */
package unnamed;

import org.json.JSONException;

/**
 * Запрос списка лидеров с аватарами заданного размера.
 */
public final class LeaderboardRequest extends AlwaysValidRequest {
	public LeaderboardRequest(int count, ExSize avatarSize) {
		super();
		try {
			this.params.put("l", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.params.putSize(avatarSize.width, avatarSize.height);
		this.requestName = "ldb";
		this.responseClass = LeaderboardResponse.class;
	}
}
