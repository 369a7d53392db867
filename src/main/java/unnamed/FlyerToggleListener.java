package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.Flyer;

/**
 * Слушатель загрузки {@link com.telbevio.sdk.ui.Flyer}; после загрузки переворачивает окно по нажатию
 */
public final class FlyerToggleListener implements View.OnClickListener, Flyer.OnLoadListener {
    private Flyer _com;

    private FlyerToggleListener(Flyer com) {
        this._com = com;
    }

    public FlyerToggleListener(Flyer com, byte unused) {
        this(com);
    }

    @Override
    public final void onLoadSuccess() {
        // Click handlers are attached only after a successful load, and only when the top image
        // view exists.
        if(null != Flyer.getTopImageView(this._com)) {
            Flyer.getTopImageView(this._com).setOnClickListener(this);
            Flyer.getCouponTextLayout(this._com).setOnClickListener(this);
        }
        // The load result is then forwarded to the flyer's own load listener, if one is set.
        if (null != Flyer.getLoadListener(this._com)) {
            Flyer.getLoadListener(this._com).onLoadSuccess();
        }
    }

    @Override
    public final void onLoadFailure() {
        if (null != Flyer.getLoadListener(this._com)) {
            Flyer.getLoadListener(this._com).onLoadFailure();
        }
    }

    @Override
    public final void onClick(View v) {
        // From the front the flip turns from 0 to 90 degrees, from the back from 180 to 90; the
        // second half completes it.
        if (v == Flyer.getTopImageView(this._com)) {
            Flyer.animateFlip(this._com,0.0f, 90.0f, true);
        } else {
            Flyer.animateFlip(this._com,180.0f, 90.0f, true);
        }
    }
}
