// Stand-in for Amazon GameCircle 1.x (no package serves this API): why a request failed.
package com.amazon.ags.api;

public enum ErrorCode {
	NO_DATA, UNKNOWN_ID
}
