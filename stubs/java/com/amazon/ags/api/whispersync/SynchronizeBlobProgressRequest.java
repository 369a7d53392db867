// Stand-in for Amazon GameCircle 1.x (no package serves this API): a request to save a blob.
package com.amazon.ags.api.whispersync;

public class SynchronizeBlobProgressRequest {
	final SynchronizeBlobCallback callback;
	byte[] data;
	String description;

	public SynchronizeBlobProgressRequest(SynchronizeBlobCallback callback) {
		this.callback = callback;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
