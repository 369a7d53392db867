// Stand-in for Amazon GameCircle 1.x (no package serves this API): told how a revert to the saved blob went.
package com.amazon.ags.api.whispersync;

import com.amazon.ags.api.ErrorCode;

public interface RevertBlobCallback {
	void onPlayerCancelled();

	void onRevertFailure(ErrorCode error);

	boolean onRevertedGameData(byte[] data);
}
