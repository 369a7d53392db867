// Stand-in for Amazon GameCircle 1.x (no package serves this API): Whispersync, keeping the one saved blob and its description.
// A sync and a revert both hand the saved blob back; with none saved, a sync is already done and a revert fails.
package com.amazon.ags.api.whispersync;

import com.amazon.ags.api.ErrorCode;

public class WhisperSyncClient {
	private byte[] saved;
	private String description;

	public synchronized void synchronize(SynchronizeBlobRequest request) {
		if (saved == null)
			request.callback.onAlreadySynchronized();
		else
			request.callback.onNewGameData(saved.clone());
	}

	public synchronized void synchronizeProgress(SynchronizeBlobProgressRequest request) {
		if (request.data == null) {
			request.callback.onSynchronizeFailure(ErrorCode.NO_DATA);
			return;
		}
		saved = request.data.clone();
		description = request.description;
		request.callback.onGameUploadSuccess();
	}

	public synchronized void requestRevert(RevertBlobCallback callback) {
		if (saved == null)
			callback.onRevertFailure(ErrorCode.NO_DATA);
		else
			callback.onRevertedGameData(saved.clone());
	}

	public synchronized byte[] getSaved() {
		return saved;
	}

	public synchronized String getDescription() {
		return description;
	}
}
