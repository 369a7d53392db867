package unnamed;

import java.util.ArrayList;

/**
 * Ответ со списком купонов пользователя (gur).
 */
public class RewardsResponse extends ApiResponse {
	public ArrayList<RewardItem> getRewards() {
		return getList("it", RewardItem.class);
	}
}
