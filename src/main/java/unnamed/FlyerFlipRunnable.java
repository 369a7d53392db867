/*
 * Runs the second half of a Flyer's flip. It swaps which side is shown, the top image or the back
 * text layout, gives focus to the side now visible, and starts a FlipAnimation on the container
 * around its centre. FlipAnimationListener posts it once the first half ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.telbevio.sdk.ui.Flyer;

/**
 * Вторая половина переворота {@link Flyer}: меняет видимую сторону и доворачивает окно
 */
public final class FlyerFlipRunnable implements Runnable {
    private Flyer flyer;

    private FlyerFlipRunnable(Flyer flyer) {
        this.flyer = flyer;
    }

    FlyerFlipRunnable(Flyer flyer, byte unused) {
        this(flyer);
    }

    @Override
    public final void run() {
        // The pivot is the container's centre in pixels: a 600x400 container gives (300.0, 200.0),
        // and float division keeps odd sizes exact, so a width of 301 gives 150.5.
        float centerX = Flyer.getContainer(this.flyer).getWidth() / 2.0f;
        float centerY = Flyer.getContainer(this.flyer).getHeight() / 2.0f;
        FlipAnimation rotation = null;

        // Anything other than VISIBLE, including INVISIBLE, counts as the back side showing, so
        // the flip goes back to the top image.
        if (Flyer.getTopImageView(this.flyer).getVisibility() != View.VISIBLE) {
            Flyer.getBackTextLayout(this.flyer).setVisibility(View.GONE);
            Flyer.getTopImageView(this.flyer).setVisibility(View.VISIBLE);
            Flyer.getTopImageView(this.flyer).requestFocus();
            rotation = new FlipAnimation(90, 0, centerX, centerY, 310.0f, false);
        } else {
            Flyer.getTopImageView(this.flyer).setVisibility(View.GONE);
            Flyer.getBackTextLayout(this.flyer).setVisibility(View.VISIBLE);
            Flyer.getBackTextLayout(this.flyer).requestFocus();
            rotation = new FlipAnimation(90, 180, centerX, centerY, 310.0f, false);
        }

        // The branches differ only in FlipAnimation's second argument, 0 or 180; both then run for
        // 500 ms, keep the final transform through setFillAfter, and slow down toward the end.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        Flyer.getContainer(this.flyer).startAnimation(rotation);
    }
}
