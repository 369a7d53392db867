/*
 * Background job that loads the bitmap for one ImageRequest. It decodes from the file cache when a
 * decodable file exists, otherwise it downloads the image (into the file cache unless skipDisk is
 * set) and decodes it. A bitmap goes into the memory cache unless skipMemory is set and is shown
 * through BitmapDisplayTask on the activity's UI thread. Failures post an ErrorNotifyTask there
 * instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DisplayTask implements Runnable {
    final ImageRequest request;
    private final ImageLoaderConfig config;

    public DisplayTask(ImageRequest request, ImageLoaderConfig config) {
        this.request = request;
        this.config = config;
    }

    @Override
    public final void run() {
        Thread.currentThread().setName("Display Image Task");
        Bitmap imageBitmap = loadBitmap();
        // A null bitmap posts nothing here; errors caught during loading were already reported
        // through notifyError.
        if (imageBitmap != null) {
            if (!request.loaderOptions.skipMemory) {
                config.memoryCache.put(request.cacheKey, imageBitmap);
            }
            postToUiThread(new BitmapDisplayTask(request, imageBitmap));
        }
    }

    private Bitmap loadBitmap() {
        // The disk file is keyed by the raw url, while the memory cache uses the request's
        // cacheKey.
        File imageFile = config.fileCache.getFile(request.url);

        Bitmap bitmap = null;
        try {
            // An existing file that decodes to null, for example after an OutOfMemoryError, falls
            // through to a fresh load.
            if (imageFile.exists()) {
                bitmap = loadFromUrl(imageFile.toURL());
                if (bitmap != null) return bitmap;
            }

            URL imageUrl;
            if (!request.loaderOptions.skipDisk) {
                // Timeouts are in milliseconds and come from the config; the builder defaults are
                // 5000 and 20000.
                HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                conn.setConnectTimeout(config.connectTimeout);
                conn.setReadTimeout(config.readTimeout);
                BufferedInputStream is = new BufferedInputStream(conn.getInputStream());
                // Nested finally blocks close the file, then the input stream and the connection,
                // even when copying throws.
                try {
                    OutputStream os = new FileOutputStream(imageFile);
                    try {
                        SdkHelper.copyStream(is, os);
                    } finally {
                        os.close();
                    }
                } finally {
                    is.close();
                    conn.disconnect();
                }
                imageUrl = imageFile.toURL();
            } else {
                imageUrl = new URL(request.url);
            }

            bitmap = loadFromUrl(imageUrl);
        } catch (IOException e) {
            Log.e(ImageLoader.TAG, e.toString());
            notifyError(LoadError.IO_ERROR);
            if (imageFile.exists()) {
                imageFile.delete();
            }
        } catch (Throwable e) {
            Log.e(ImageLoader.TAG, e.getMessage(), e);
            notifyError(LoadError.UNKNOWN);
        }
        return bitmap;
    }

    /**
     * An OutOfMemoryError during decoding is reported and becomes a null result, while IOException
     * goes to the caller.
     */
    private Bitmap loadFromUrl(URL imageUrl) throws IOException {
        Bitmap bitmap = null;
        try {
            bitmap = new BitmapDecoder(imageUrl, request.displayOptions, request.loaderOptions.mode)
                    .decode();
        } catch (OutOfMemoryError e) {
            Log.e(ImageLoader.TAG, e.getMessage(), e);
            notifyError(LoadError.MEMORY_OVERFLOW);
        }
        return bitmap;
    }

    private void notifyError(LoadError loadError) {
        postToUiThread(new ErrorNotifyTask(this, loadError));
    }

    /**
     * The ImageView's context must be an Activity so the runnable can run on its UI thread.
     */
    private void postToUiThread(Runnable r) {
        Context context = request.imageView.getContext();
        try {
            SdkHelper.asActivity(context).runOnUiThread(r);
        } catch (IllegalArgumentException e) {
            Log.e(ImageLoader.TAG, "ImageView context must be of Activity type" +
                    "If you create ImageView in code you must pass your current activity in " +
                    "ImageView constructor (e.g. new ImageView(MyActivity.this); " +
                    "or new ImageView(getActivity())).");
            // When SdkHelper.asActivity throws, the runnable is dropped and the listener is
            // completed directly on this worker thread.
            request.listener.onComplete();
        }
    }
}
