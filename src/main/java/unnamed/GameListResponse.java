package unnamed;

import java.util.List;

/**
 * Ответ со списком игр.
 */
public class GameListResponse extends ApiResponse {
	public List<TitledItem> getGames() {
		return getList("it", TitledItem.class);
	}
}
