package unnamed;

import android.os.Handler;
import android.support.v4.view.SmoothViewPager;

public final class AutoScrollTask implements Runnable
{

    private Handler handler;
    private SmoothViewPager pager;

    private AutoScrollTask(SmoothViewPager p, Handler h)
    {
        pager = p;
        handler = h;
    }

    public AutoScrollTask(SmoothViewPager p, Handler h, byte b)
    {
        this(p, h);
    }

    @Override
    public final void run()
    {
        int i = pager.getCurrentItem();
        // The custom scroller is installed only when the run starts from the first page.
        if (i == 0)
            pager.setScroller(new PagerScroller(pager.getContext()));
        if (i < -1 + pager.getAdapter().getCount())
        {
            pager.setCurrentItem(1 + pager.getCurrentItem(), true);
            handler.postDelayed(this, 5000L);
            return;
        }
        pager.setDefaultScroller();
    }

}
