// Stand-in for Amazon GameCircle 1.x (no package serves this API): the service itself, kept in this process.
// Achievements, scores and the saved blob stand for the player's account, so they outlive a new initialize.
package com.amazon.ags.api;

import android.app.Application;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.whispersync.WhisperSyncClient;

import java.util.EnumSet;

public class AmazonGamesClient implements AmazonGames {
	private static final AchievementsClient achievements = new AchievementsClient();
	private static final LeaderboardsClient leaderboards = new LeaderboardsClient();
	private static final WhisperSyncClient whisperSync = new WhisperSyncClient();
	private static AmazonGamesClient instance;

	public final EnumSet<AmazonGamesFeature> features;

	private AmazonGamesClient(EnumSet<AmazonGamesFeature> features) {
		this.features = features;
	}

	public static AmazonGames initialize(Application application, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
		instance = new AmazonGamesClient(EnumSet.copyOf(features));
		callback.onServiceReady();
		return instance;
	}

	public static AmazonGames getInstance() {
		return instance;
	}

	public AchievementsClient getAchievementsClient() {
		return achievements;
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return leaderboards;
	}

	public WhisperSyncClient getWhisperSyncClient() {
		return whisperSync;
	}

	public boolean isReady() {
		return instance == this;
	}
}
