/*
 * Names each cached file by the URL's decimal hashCode, which may be negative.
 */
package unnamed;

import java.io.File;

public final class HashFileCache extends FileCache {

	public HashFileCache(File cacheDir) {
		super(cacheDir);
	}

	@Override
	protected final String generateFileName(String url) {
		return String.valueOf(url.hashCode());
	}
}
