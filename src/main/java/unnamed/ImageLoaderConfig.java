/*
 * Snapshot of an ImageLoaderConfigBuilder's settings for the image loader, plus a
 * LoaderThreadFactory built from the builder's thread priority.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.ThreadFactory;

public final class ImageLoaderConfig {
    final int maxWidth;
    final int maxHeight;
    final int connectTimeout;
    final int readTimeout;
    final int threadPoolSize;
    final FileCache fileCache;
    final Cache<String, Bitmap> memoryCache;
    final DecodeOptions defaultOptions;
    final ThreadFactory threadFactory;

    /**
     * Values are read once, so later builder edits change nothing here. The cache and options
     * objects are shared with the builder by reference.
     */
    private ImageLoaderConfig(ImageLoaderConfigBuilder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.threadPoolSize = builder.threadPoolSize;
        this.fileCache = builder.fileCache;
        this.memoryCache = builder.memoryCache;
        this.defaultOptions = builder.defaultOptions;
        this.threadFactory = new LoaderThreadFactory(builder.threadPriority, (byte) 0);
    }

    /**
     * Public entry point; the byte argument is ignored.
     */
    public ImageLoaderConfig(ImageLoaderConfigBuilder builder, byte marker) {
        this(builder);
    }
}
