package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;

/**
 * Request for downloading language pack.
 */
public final class DownloadRequest {
	String url;
	Proxy proxy;
	DownloadProgress progress;
	String destPath;
	
	/**
	 * @param uri is the address to the remote file
	 * @param path is the local path where file will be saved
	 */
	public DownloadRequest(String uri, String path) {
		url = uri;
		destPath = path;
		proxy = Proxy.NO_PROXY;
	}	
	
	/**
	 * Copies stream data from input to the output stream, reporting
	 * progress after each read.
	 * @param is is the InputStream downloaded data is read from 
	 * @param os is the OutputStream where read data is written to
	 * @throws IOException if read/write fails 
	 */
	void copyStream(InputStream is, OutputStream os) throws IOException {
		byte[] buf = new byte[8*1024];
		int len = 0;
		while((len = is.read(buf)) > 0) {
			os.write(buf, 0, len);
			progress.incrementProgress(len);
		}
	}
	
}
