package com.norrivik.engine.amazon;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.whispersync.SynchronizeBlobCallback;
import com.norrivik.engine.EngineActivity;
import com.norrivik.engine.Log;

/**
 * The Whispersync blob's sync and upload. Game data from the cloud is restored into the engine's
 * store on the GL thread, and the engine reloads its profile; the rest is only logged.
 */
public class WhispersyncBlobCallback implements SynchronizeBlobCallback {

	@Override
	public boolean onNewGameData(final byte[] data) {
		EngineActivity ea = EngineActivity.getInstance();
		if (ea == null)
			return false;
		ea.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				EngineActivity.restoreAll(data);
			}
		});
		return true;
	}

	@Override
	public void onGameUploadSuccess() {
		Log.d("whispersync", "uploaded");
	}

	@Override
	public void onAlreadySynchronized() {
		Log.d("whispersync", "already synchronized");
	}

	@Override
	public void onConflictDeferral() {
		Log.d("whispersync", "conflict deferred");
	}

	@Override
	public void onSynchronizeFailure(ErrorCode error) {
		Log.w("whispersync", "failure: " + error);
	}
}
