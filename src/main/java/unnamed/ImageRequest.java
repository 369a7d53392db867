/*
 * Bundles what one image load needs; DisplayTask carries it from loading to display.
 */
package unnamed;

import android.widget.ImageView;

final class ImageRequest {
    final String url;
    final ImageView imageView;
    final DisplayOptions displayOptions;
    final DecodeOptions loaderOptions;
    final LoadListener listener;
    final String cacheKey;

    public ImageRequest(String url, ImageView imageView, DisplayOptions displayOptions,
                        DecodeOptions loaderOptions, LoadListener listener) {
        this.url = url;
        this.imageView = imageView;
        this.displayOptions = displayOptions;
        this.loaderOptions = loaderOptions;
        this.listener = listener;
        // The memory cache key is built from url and displayOptions together, while DisplayTask's
        // disk file uses the url alone.
        this.cacheKey = SdkHelper.buildSizedName(url, displayOptions);
    }
}
