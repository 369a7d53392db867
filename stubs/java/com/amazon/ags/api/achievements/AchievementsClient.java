// Stand-in for Amazon GameCircle 1.x (no package serves this API): achievements, kept as the percent reached per id.
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.RequestResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each id's highest reported percent, drops it on reset and counts overlay calls; every
 * handle here reports success.
 */
public class AchievementsClient {
	public final Map<String, Float> progress = new ConcurrentHashMap<String, Float>();
	public volatile int overlaysShown;

	public AGResponseHandle<UpdateProgressResponse> updateProgress(String id, float percent, Object... userData) {
		Float before = progress.get(id);
		progress.put(id, before == null ? percent : Math.max(before, percent));
		return new AGResponseHandle<UpdateProgressResponse>(new UpdateProgressResponse(null));
	}

	public AGResponseHandle<RequestResponse> resetAchievement(String id, Object... userData) {
		progress.remove(id);
		return new AGResponseHandle<RequestResponse>(new RequestResponse(null));
	}

	public void showAchievementsOverlay(Object... userData) {
		overlaysShown++;
	}
}
