// Stand-in for Amazon GameCircle 1.x (no package serves this API): leaderboards, kept as the best score per id.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LeaderboardsClient {
	public final Map<String, Long> bestScores = new ConcurrentHashMap<String, Long>();
	/** What the last overlay showed: a leaderboard's id, or "" for the list of all. */
	public volatile String overlayShown;

	public AGResponseHandle<SubmitScoreResponse> submitScore(String id, long score, Object... userData) {
		Long best = bestScores.get(id);
		if (best == null || score > best)
			bestScores.put(id, score);
		return new AGResponseHandle<SubmitScoreResponse>(new SubmitScoreResponse(null));
	}

	public AGResponseHandle<RequestResponse> showLeaderboardOverlay(String id, Object... userData) {
		if (id == null)
			return new AGResponseHandle<RequestResponse>(new RequestResponse(ErrorCode.UNKNOWN_ID));
		overlayShown = id;
		return new AGResponseHandle<RequestResponse>(new RequestResponse(null));
	}

	public AGResponseHandle<RequestResponse> showLeaderboardsOverlay(Object... userData) {
		overlayShown = "";
		return new AGResponseHandle<RequestResponse>(new RequestResponse(null));
	}
}
