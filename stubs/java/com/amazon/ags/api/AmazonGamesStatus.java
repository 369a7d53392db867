// Stand-in for Amazon GameCircle 1.x (no package serves this API): why the service is not ready.
package com.amazon.ags.api;

public enum AmazonGamesStatus {
	CANNOT_INITIALIZE
}
