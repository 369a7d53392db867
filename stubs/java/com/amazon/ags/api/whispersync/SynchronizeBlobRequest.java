// Stand-in for Amazon GameCircle 1.x (no package serves this API): a request to fetch the saved blob.
package com.amazon.ags.api.whispersync;

import com.amazon.ags.constants.whispersync.ConflictStrategy;

public class SynchronizeBlobRequest {
	final SynchronizeBlobCallback callback;
	ConflictStrategy conflictStrategy;

	public SynchronizeBlobRequest(SynchronizeBlobCallback callback) {
		this.callback = callback;
	}

	public void setConflictStrategy(ConflictStrategy conflictStrategy) {
		this.conflictStrategy = conflictStrategy;
	}
}
