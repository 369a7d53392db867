package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.CuponF;

/**
 * Обработчик нажатия в {@link com.telbevio.sdk.ui.CuponF}
 */
public final class CuponClickListener implements View.OnClickListener {
    private CuponF _com;

    private CuponClickListener(CuponF com) {
        this._com = com;
    }

    public CuponClickListener(CuponF com, byte unused) {
        this(com);
    }

    /** Передаёт изображение слушателю, если оно уже загружено */
    @Override
    public final void onClick(View v) {
        // Clicks are ignored until the QR image has loaded, and also when no listener is set.
        if (CuponF.getQrImage(this._com).isLoaded() &&
                null != CuponF.getQrClickListener(this._com)) {
            CuponF.getQrClickListener(this._com).onQrCodeClick(CuponF.getQrImage(this._com).getImgUrl());
        }
    }
}
