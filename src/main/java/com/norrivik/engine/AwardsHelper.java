package com.norrivik.engine;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Maps the engine's achievement and leaderboard ids to GameCircle's. The config (res/raw/awards)
 * is a properties file: "achievement.ENGINE_ID=GAMECIRCLE_ID" and "leaderboard.ENGINE_ID=GAMECIRCLE_ID".
 */
public class AwardsHelper {
	private static final String ACHIEVEMENT = "achievement.";
	private static final String LEADERBOARD = "leaderboard.";

	private static AwardsHelper instance;

	private final Properties mIds = new Properties();

	public static synchronized AwardsHelper getHelper() {
		if (instance == null)
			instance = new AwardsHelper();
		return instance;
	}

	/**
	 * Adds the config's ids to those already loaded; the stream is closed.
	 */
	public void loadConfig(InputStream config) throws IOException {
		try {
			mIds.load(config);
		} finally {
			config.close();
		}
	}

	/**
	 * Null if the engine's id has no GameCircle achievement.
	 */
	public String getAchievementId(String id) {
		return mIds.getProperty(ACHIEVEMENT + id);
	}

	public String getLeaderboardId(String id) {
		return mIds.getProperty(LEADERBOARD + id);
	}

	/**
	 * The GameCircle ids of every achievement.
	 */
	public Iterable<String> getAchievementsIds() {
		List<String> ids = new ArrayList<String>();
		for (String key : mIds.stringPropertyNames())
			if (key.startsWith(ACHIEVEMENT))
				ids.add(mIds.getProperty(key));
		return ids;
	}
}
