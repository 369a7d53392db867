/*
 * Holds the state of one language download, shared by DownloadHandler, its listeners and
 * LanguageDownloader. Once its looper is ready, it creates a handler on the main looper. It then
 * posts 0 to check a positive language id, or 3 to fetch an id first.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

final class LanguageDownloadThread extends HandlerThread {
	Context context;
	int languageId;
	ProgressDialog progressDialog;
	Message callback;
	int version;
	Handler handler;
	
	public LanguageDownloadThread(Context context, int languageId, Message callback) {
		super("new language "+languageId);
		this.context = context;
		this.languageId = languageId;
		this.callback = callback;
	}
	
	@Override
	protected void onLooperPrepared() {
		handler = new DownloadHandler(this, Looper.getMainLooper());
		if(languageId > 0) {
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(3);
		}
	}

}
