// Stand-in for Amazon GameCircle 1.x (no package serves this API): how a sync settles a conflict.
package com.amazon.ags.constants.whispersync;

public enum ConflictStrategy {
	AUTO_RESOLVE_TO_CLOUD
}
