// Stand-in for Amazon GameCircle 1.x (no package serves this API): told when a request has finished.
package com.amazon.ags.api;

public interface AGResponseCallback<T> {
	void onComplete(T response);
}
