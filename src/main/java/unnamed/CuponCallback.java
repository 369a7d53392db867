package unnamed;

import com.telbevio.sdk.ui.CuponF;

/**
 * Обработчик событий загрузки изображения в {@link com.telbevio.sdk.ui.CuponF}
 */
public final class CuponCallback implements LoadListener {
    private CuponF coupon;

    private CuponCallback(CuponF coupon) {
        this.coupon = coupon;
    }

    public CuponCallback(CuponF coupon, byte unused) {
        this(coupon);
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
        CuponF.getCouponImage(this.coupon).onLoadFinished();
        refresh();
    }

    /**
     * Calls onStart on the coupon's image loading listener, if one is set, after every progress
     * step and on completion.
     */
    private void refresh() {
        if (null != CuponF.getImageLoadingListener(this.coupon)) {
            CuponF.getImageLoadingListener(this.coupon).onStart();
        }
    }
}
