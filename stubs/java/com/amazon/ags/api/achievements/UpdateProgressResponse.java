// Stand-in for Amazon GameCircle 1.x (no package serves this API): the answer to an achievement's progress update.
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

public class UpdateProgressResponse extends RequestResponse {
	public UpdateProgressResponse(ErrorCode error) {
		super(error);
	}
}
