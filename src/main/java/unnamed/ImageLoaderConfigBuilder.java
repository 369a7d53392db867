/*
 * Mutable settings read by ImageLoaderConfig. Defaults are a 5 s connect timeout, a 20 s read
 * timeout, four threads, and a priority one below normal.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageLoaderConfigBuilder {
    public int maxWidth = 0;
    public int maxHeight = 0;
    int connectTimeout = 5000;
    int readTimeout = 20000;
    int threadPoolSize = 4;
    int threadPriority = Thread.NORM_PRIORITY - 1;
    public boolean writeLogs = true;
    public boolean denyMultipleSizes = false;

    public Cache<String, Bitmap> memoryCache = null;
    public FileCache fileCache = null;
    public DecodeOptions defaultOptions = null;
}
