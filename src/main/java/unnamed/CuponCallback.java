package unnamed;

import com.telbevio.sdk.ui.CuponF;

/**
 * Обработчик событий загрузки изображения в {@link com.telbevio.sdk.ui.CuponF}
 */
public final class CuponCallback implements LoadListener {
    private CuponF _com;

    private CuponCallback(CuponF com) {
        this._com = com;
    }

    public CuponCallback(CuponF com, byte unused) {
        this(com);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onComplete() {
        refresh();
    }

    @Override
    public final void onProgress(int loaded, int total) {
        // The loader reports a displayed image here; completion alone means it failed.
        CuponF.getCouponImage(this._com).onLoadFinished();
        refresh();
    }

    /**
     * Calls onStart on the coupon's image loading listener, if one is set, after every progress
     * step and on completion.
     */
    private void refresh() {
        if (null != CuponF.getImageLoadingListener(this._com)) {
            CuponF.getImageLoadingListener(this._com).onStart();
        }
    }
}
