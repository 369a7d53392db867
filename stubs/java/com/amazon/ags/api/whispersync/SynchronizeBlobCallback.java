// Stand-in for Amazon GameCircle 1.x (no package serves this API): told how a blob's sync or upload went.
package com.amazon.ags.api.whispersync;

import com.amazon.ags.api.ErrorCode;

public interface SynchronizeBlobCallback {
	boolean onNewGameData(byte[] data);

	void onGameUploadSuccess();

	void onAlreadySynchronized();

	void onConflictDeferral();

	void onSynchronizeFailure(ErrorCode error);
}
