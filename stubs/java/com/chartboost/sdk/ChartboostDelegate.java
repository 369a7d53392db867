// Stand-in for the Chartboost SDK (no package serves it): told of interstitial events.
package com.chartboost.sdk;

public interface ChartboostDelegate {
}
