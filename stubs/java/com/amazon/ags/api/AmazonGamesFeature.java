// Stand-in for Amazon GameCircle 1.x (no package serves this API): the services a game asks for.
package com.amazon.ags.api;

public enum AmazonGamesFeature {
	Achievements, Leaderboards, Whispersync
}
