/*
 * Callback for points requests. On success it zeroes the shared points and time totals in
 * RequestManager and restarts the timer that sendPoints measures its timeout from; both paths log
 * and forward to any wrapped callback.
 */
package unnamed;

import android.util.Log;

final class PointsListener implements ResponseCallback {

	private ResponseCallback listener = null;

	public PointsListener(ResponseCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onResult(ApiResponse model)
	{
		final String tag = "ZRRequestManager";

		RequestManager.startTime.setToNow();
		RequestManager.points = 0;
		RequestManager.pointsTime = 0;

		Log.e(tag, "igp success");

		if (listener != null)
			listener.onResult(model);
	}

	@Override
	public final void onError(ApiResponse model)
	{
		final String tag = "ZRRequestManager";

		Log.e(tag, "igp fail: error=" + model.getErrorCode());

		if (listener != null)
			listener.onError(model);
	}
}
