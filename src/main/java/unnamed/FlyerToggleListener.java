/*
 * Serves as the Flyer's load listener and as the click listener for its two faces. After a
 * successful load it attaches itself to the top image and the coupon text layout, then passes
 * success or failure on to the flyer's own load listener when one is set.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.Flyer;

/**
 * Слушатель загрузки {@link com.telbevio.sdk.ui.Flyer}; после загрузки переворачивает окно по нажатию
 */
public final class FlyerToggleListener implements View.OnClickListener, Flyer.OnLoadListener {
    private Flyer flyer;

    private FlyerToggleListener(Flyer flyer) {
        this.flyer = flyer;
    }

    public FlyerToggleListener(Flyer flyer, byte unused) {
        this(flyer);
    }

    @Override
    public final void onLoadSuccess() {
        // Only the top image is null-checked; the coupon text layout is assumed present whenever
        // the image is.
        if(null != Flyer.getTopImageView(this.flyer)) {
            Flyer.getTopImageView(this.flyer).setOnClickListener(this);
            Flyer.getCouponTextLayout(this.flyer).setOnClickListener(this);
        }
        if (null != Flyer.getLoadListener(this.flyer)) {
            Flyer.getLoadListener(this.flyer).onLoadSuccess();
        }
    }

    @Override
    public final void onLoadFailure() {
        if (null != Flyer.getLoadListener(this.flyer)) {
            Flyer.getLoadListener(this.flyer).onLoadFailure();
        }
    }

    @Override
    public final void onClick(View v) {
        // A click on the top image flips with (0, 90); any other view this listener is attached
        // to, here the coupon text layout, flips with (180, 90).
        if (v == Flyer.getTopImageView(this.flyer)) {
            Flyer.animateFlip(this.flyer,0.0f, 90.0f, true);
        } else {
            Flyer.animateFlip(this.flyer,180.0f, 90.0f, true);
        }
    }
}
