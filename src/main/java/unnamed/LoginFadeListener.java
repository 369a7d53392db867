/*
 * An animation listener that hides the given view once its animation ends. Start and repeat events
 * do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a form once its hide animation has ended.
 */
public final class LoginFadeListener implements Animation.AnimationListener {
    private final View form;

    public LoginFadeListener(View form) {
        this.form = form;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also frees the form's space in the layout.
        form.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
