package com.cb.adaptor;

/**
 * The Chartboost adaptor, as far as com.cb.utils.Logger names it: the adaptor and its internal
 * delegate are the objects a log line is about.
 */
public class ChartBoostAdaptor {

	public static class InternalChartBoostDelegate {
	}
}
