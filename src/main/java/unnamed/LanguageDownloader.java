/*
 * Background thread that streams the pack URL into the destination file while feeding the owner's
 * progress dialog. On success it posts 4 to the owner's handler; on a malformed URL or an I/O
 * failure it posts -1.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

final class LanguageDownloader extends Thread {
	private LanguageDownloadThread owner;
	private final String packUrl;
	private final String destPath;

	LanguageDownloader(LanguageDownloadThread owner, String uri, String path) {
		super();
		this.owner = owner;
		packUrl = uri;
		destPath = path;
	}

	@Override
	public void run() {
		try {
			DownloadRequest request = new DownloadRequest(packUrl, destPath);
			// owner.progressDialog is created by DownloadHandler before this thread is started.
			DownloadProgress progressBar = new DownloadProgress(owner.progressDialog);
			URL url = new URL(request.url);
			URLConnection conn = url.openConnection(request.proxy);
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(request.destPath);
			request.progress = progressBar;
			// getContentLength gives -1 when the length is unknown, which DownloadProgress turns
			// into a maximum of 0.
			request.progress.setTotal(conn.getContentLength());

			request.copyStream(in, out);

			in.close();
			out.close();
			owner.handler.sendEmptyMessage(4);
		} catch(MalformedURLException ex) {
			owner.handler.sendEmptyMessage(-1);
		} catch(IOException ex) {
			owner.handler.sendEmptyMessage(-1);
		}
	}

}
