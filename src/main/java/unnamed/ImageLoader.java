package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image loader: serves a bitmap from the memory cache, or loads it on a loader thread from the
 * disk cache or its URL, decoded toward the view's size.
 */
public final class ImageLoader {
    public static final String TAG = "ImageLoader";
    private static ImageLoader instance;

    private ImageLoaderConfig config;
    private ExecutorService executor;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public synchronized void init(ImageLoaderConfig config) {
        this.config = config;
        executor = Executors.newFixedThreadPool(config.threadPoolSize, config.threadFactory);
    }

    /**
     * Null options take the configured defaults. Success is reported as onProgress(width, height)
     * after the bitmap is set, failure as onComplete().
     */
    public void load(String url, ImageView view, DecodeOptions options, LoadListener listener) {
        if (options == null) {
            options = config.defaultOptions;
        }
        if (listener == null) {
            listener = new NoOpLoadListener((byte) 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        DisplayOptions size = new DisplayOptions(width > 0 && width < config.maxWidth ? width : config.maxWidth,
                height > 0 && height < config.maxHeight ? height : config.maxHeight);
        Bitmap bitmap = config.memoryCache.get(SdkHelper.buildSizedName(url, size));
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            listener.onProgress(bitmap.getWidth(), bitmap.getHeight());
            return;
        }
        listener.onStart();
        executor.execute(new DisplayTask(new ImageRequest(url, view, size, options, listener), config));
    }
}
