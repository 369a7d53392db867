package unnamed;

import java.util.ArrayList;

/**
 * Ответ со списком купонов пользователя (gur).
 */
public class ImageSizeResponse extends ApiResponse {
	public ArrayList<GameInfo> getRewards() {
		return getList("it", GameInfo.class);
	}
}
