// Stand-in for Amazon GameCircle 1.x (no package serves this API): told when the service is ready or not.
package com.amazon.ags.api;

public interface AmazonGamesCallback {
	void onServiceReady();

	void onServiceNotReady(AmazonGamesStatus reason);
}
