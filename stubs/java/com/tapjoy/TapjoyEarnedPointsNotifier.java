// Stand-in for the Tapjoy SDK (no package serves it): told when the user earned points on the offer wall.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
