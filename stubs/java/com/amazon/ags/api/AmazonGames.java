// Stand-in for Amazon GameCircle 1.x (no package serves this API): the game's handle on the service.
package com.amazon.ags.api;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.whispersync.WhisperSyncClient;

public interface AmazonGames {
	AchievementsClient getAchievementsClient();

	LeaderboardsClient getLeaderboardsClient();

	WhisperSyncClient getWhisperSyncClient();

	boolean isReady();
}
