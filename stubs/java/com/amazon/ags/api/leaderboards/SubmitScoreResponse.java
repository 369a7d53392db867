// Stand-in for Amazon GameCircle 1.x (no package serves this API): the answer to a submitted score.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

public class SubmitScoreResponse extends RequestResponse {
	public SubmitScoreResponse(ErrorCode error) {
		super(error);
	}
}
