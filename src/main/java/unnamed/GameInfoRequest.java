/*
 * Builds the "gmi" request for one game's description. It sends the game id under "i", leaves out
 * the session token, and is answered with a ProductResponse.
 */
package unnamed;

import org.json.JSONException;

/**
 * Запрос описания игры.
 */
public final class GameInfoRequest extends AlwaysValidRequest {
	public GameInfoRequest(int gameId) {
		super();
		try {
			this.params.put("i", gameId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "gmi";
		this.responseClass = ProductResponse.class;
		this.sendKey = false;
	}
}
