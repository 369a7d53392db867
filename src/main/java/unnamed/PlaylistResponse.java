package unnamed;

/**
 * Ответ с языком пользователя (gpl).
 */
public class PlaylistResponse extends LevelResponse {
	public int getLanguageId() {
		return getLevel();
	}
}
