package unnamed;

import android.app.ProgressDialog;

/**
 * Shows download progress in a ProgressDialog.
 */
public class DownloadProgress {
	ProgressDialog dialog;
	
	public DownloadProgress(ProgressDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Sets how much data is transferred overall.
	 * @param full is the length of the transferred data
	 */
	public void setTotal(int full) {
		// -1 means the amount of data is not known
		int length = (full < 0) ? 0 : full;
		dialog.setMax(length);
	}
	
	/**
	 * Each stream read goes here
	 * @param count is the amount of bytes that stream was read
	 */
	public void incrementProgress(int count) {
		dialog.incrementProgressBy(count);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
		}
	}
}
