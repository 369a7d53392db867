// Stand-in for Amazon GameCircle 1.x (no package serves this API): the answer to a request, an error or not.
package com.amazon.ags.api;

public class RequestResponse {
	private final ErrorCode error;

	public RequestResponse(ErrorCode error) {
		this.error = error;
	}

	public boolean isError() {
		return error != null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + (error == null ? ": ok" : ": " + error);
	}
}
