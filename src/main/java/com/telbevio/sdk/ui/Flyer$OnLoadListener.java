package com.telbevio.sdk.ui;

/** 
 * Used to be notified when the Flyer is completely initialized
 *
 * @see Flyer#load()
 */
public interface Flyer$OnLoadListener{
	
	/**
	 * load() without an argument stores null in place of a listener.
	 */
	void onLoadSuccess();
	
	void onLoadFailure();
}
