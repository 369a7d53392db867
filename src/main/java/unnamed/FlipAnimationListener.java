/*
 * Listener for the first half of a Flyer's flip: when that animation ends, it posts a
 * FlyerFlipRunnable to the container, which swaps sides and plays the second half.
 */
package unnamed;

import android.view.animation.Animation;

import com.telbevio.sdk.ui.Flyer;

/**
 * По окончании анимации запускает вторую половину переворота
 */
public final class FlipAnimationListener implements Animation.AnimationListener {
    private Flyer flyer;

    private FlipAnimationListener(Flyer flyer) {
        this.flyer = flyer;
    }

    public FlipAnimationListener(Flyer flyer, byte unused) {
        this(flyer);
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting defers the swap to a later pass of the UI thread's message queue instead of
        // running it inside this callback.
        Flyer.getContainer(this.flyer).post(new FlyerFlipRunnable(this.flyer, (byte) 0));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
