/*
 * Wraps another callback for purchase-amount requests, logging each success, or each failure with
 * its error code, under the shared tag, then forwarding the response to the wrapped callback if
 * one was given.
 */
package unnamed;

import android.util.Log;

final class AmsListener implements ResponseCallback {

	private ResponseCallback listener = null;

	public AmsListener(ResponseCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onResult(ApiResponse model)
	{
		final String tag = "ZRRequestManager";

		Log.e(tag, "ams success");

		if (listener != null)
			listener.onResult(model);
	}

	@Override
	public final void onError(ApiResponse model)
	{
		final String tag = "ZRRequestManager";

		Log.e(tag, "ams fail: error=" + model.getErrorCode());

		if (listener != null)
			listener.onError(model);
	}
}
