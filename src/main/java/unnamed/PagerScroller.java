package unnamed;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that turns a page slowly, for the pager's automatic paging.
 */
public final class PagerScroller extends Scroller {

    public PagerScroller(Context context) {
        super(context);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, 1000);
    }
}
