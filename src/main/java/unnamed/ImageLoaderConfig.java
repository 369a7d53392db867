package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.ThreadFactory;

/**
 * All values are read from the builder once, so later builder changes do not affect this config.
 */
public final class ImageLoaderConfig {
    final int maxWidth;
    final int maxHeight;
    final int connectTimeout;
    final int readTimeout;
    final int threadPoolSize;
    final FileCache fileNameGenerator;
    final Cache<String, Bitmap> memoryCache;
    final DecodeOptions diskCache;
    final ThreadFactory threadFactory;

    private ImageLoaderConfig(ImageLoaderConfigBuilder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.threadPoolSize = builder.threadPoolSize;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.memoryCache = builder.memoryCache;
        this.diskCache = builder.diskCache;
        // threadPriority is kept only inside this factory, which gives every loader thread that
        // priority.
        this.threadFactory = new LoaderThreadFactory(builder.threadPriority, (byte) 0);
    }

    /**
     * The byte is ignored. This public constructor only exposes the private one.
     */
    public ImageLoaderConfig(ImageLoaderConfigBuilder builder, byte marker) {
        this(builder);
    }
}
