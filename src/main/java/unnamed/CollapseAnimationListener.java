/*
 * Hides the content wrap of an ExpandedLayout when the animation this listener is attached to
 * ends; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.telbevio.sdk.ui.ExpandedLayout;

/**
 * Скрывает контейнер содержимого по окончании анимации
 */
public final class CollapseAnimationListener implements Animation.AnimationListener {
    private ExpandedLayout layout;

    public CollapseAnimationListener(ExpandedLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // GONE, unlike INVISIBLE, also frees the wrap's layout space, so the layout shrinks
        // instead of leaving a blank gap.
        ExpandedLayout.getContentWrap(this.layout).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(final Animation animation) {}

    @Override
    public final void onAnimationRepeat(final Animation animation) {}
}
