/*
 * Click listener for a CuponF that hands the QR image's URL to the coupon's QR click listener.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.CuponF;

/**
 * Обработчик нажатия в {@link com.telbevio.sdk.ui.CuponF}
 */
public final class CuponClickListener implements View.OnClickListener {
    private CuponF coupon;

    private CuponClickListener(CuponF coupon) {
        this.coupon = coupon;
    }

    public CuponClickListener(CuponF coupon, byte unused) {
        this(coupon);
    }

    /** Передаёт изображение слушателю, если оно уже загружено */
    @Override
    public final void onClick(View v) {
        // Both checks must pass: a click before the QR image has loaded, or with no listener
        // registered, is dropped without effect.
        if (CuponF.getQrImage(this.coupon).isLoaded() &&
                null != CuponF.getQrClickListener(this.coupon)) {
            CuponF.getQrClickListener(this.coupon).onQrCodeClick(CuponF.getQrImage(this.coupon).getImgUrl());
        }
    }
}
