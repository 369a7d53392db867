package com.norrivik.mail;

/**
 * The engine's natives for the mails it sends; called on the GL thread.
 */
public class NativeDelegate {
	/**
	 * result is 2 when the mail app returned OK, else 0; mailId is the id the engine passed to
	 * sendEmail (or the mail xml's Type).
	 */
	public native static void OnMailSended(int result, int mailId);
}
