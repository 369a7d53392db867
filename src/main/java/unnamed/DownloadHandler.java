/*
 * Runs a language-pack download as a chain of messages on the main looper. Code 0 asks the server
 * about the pack, 1 shows a progress dialog and starts the file download, 2 and 4 save the level
 * and version, and -1 reports failure. Code 3 first fetches a language id and restarts at 0. The
 * listener classes and the downloader thread post these codes back, and every terminal code sends
 * the owner's callback, dismisses the dialog and quits the owner thread.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DownloadHandler extends Handler {
	private LanguageDownloadThread owner;

	DownloadHandler(LanguageDownloadThread owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			// An arg1 of 0 keeps the current id; a nonzero arg1 comes from the playlist fetch in
			// case 3.
			if(msg.arg1 != 0) {
				owner.languageId = msg.arg1;
			}
			LanguagePackRequest check = new LanguagePackRequest();
			check.setLevel(owner.languageId);
			check.addListener(new DownloadCheckListener(owner));
			RequestManager.getInstance().send(check);
			break;
		case 1: {
				Context context = owner.context;
				owner.progressDialog = new ProgressDialog(context);
				owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				
				int stringId = SdkHelper.getResourceId(context, "string", "dialog_downloading_language_pack");
				CharSequence message = context.getText(stringId);
				owner.progressDialog.setMessage(message);

				// The dialog is only shown for an Activity context, but the downloader still
				// updates it.
				if(context instanceof Activity) {
					owner.progressDialog.show();
				}

				String uri = (String)msg.obj;
				owner.version = msg.arg1;
				String path = LocaleManager.getInstance().getLocaleFilePath(owner.languageId);
				LanguageDownloader downloader = new LanguageDownloader(owner, uri, path);
				downloader.start();
			}
			break;
		case 2:
		case 4:
			LocaleManager.getInstance().saveStorage(owner.languageId, owner.version);
		// Cases 2 and 4 fall through here after saving, so success and failure share the callback
		// and cleanup.
		case -1:
			// a failure reaches the listeners as a nonzero arg1
			owner.callback.arg1 = msg.what == -1 ? -1 : 0;
			owner.callback.sendToTarget();
			if(owner.progressDialog != null) {
				owner.progressDialog.dismiss();
				owner.progressDialog = null;
			}
			owner.quit();
			break;
		case 3: {
				PlaylistRequest fetch = new PlaylistRequest();
				fetch.addListener(new DownloadSuccessListener(owner));
				RequestManager.getInstance().send(fetch);
			}
			break;
		}
	}
	
}
