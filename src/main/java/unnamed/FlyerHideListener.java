package unnamed;

import android.view.animation.Animation;

import com.telbevio.sdk.ui.Flyer;

/**
 * Hides the {@link Flyer} and its container once the hide animation has ended.
 */
public final class FlyerHideListener implements Animation.AnimationListener {
    private Flyer flyer;

    public FlyerHideListener(Flyer flyer) {
        this.flyer = flyer;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.flyer.hide(false);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
