package unnamed;

import android.view.animation.Animation;

import com.telbevio.sdk.ui.Flyer;

/**
 * По окончании анимации запускает вторую половину переворота
 */
public final class FlipAnimationListener implements Animation.AnimationListener {
    private Flyer _com;

    private FlipAnimationListener(Flyer com) {
        this._com = com;
    }

    public FlipAnimationListener(Flyer com, byte unused) {
        this(com);
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting defers the second half until this callback has returned, instead of starting a
        // new animation inside it.
        Flyer.getContainer(this._com).post(new FlyerFlipRunnable(this._com, (byte) 0));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
