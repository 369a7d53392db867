package com.telbevio.sdk;

/**
 * The kinds of bar that TelbeVio.createBar builds.
 */
public enum ZeeBarType {
	TOP, BOTTOM, LEVEL
}
