/*
 * Click listener tied to a top menu fragment; each click reads the fragment's menu listener
 * through a static accessor.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.fragment.TopMenuFragment;

public final class TopMenuClearListener implements View.OnClickListener
{
    private TopMenuFragment fragment;

    public TopMenuClearListener(TopMenuFragment topMenuFragment)
    {
        fragment = topMenuFragment;
    }

    public final void onClick(View view)
    {
        if(TopMenuFragment.getMenuListener(fragment) != null)
        {
            TopMenuFragment.getMenuListener(fragment);
            return;
        }
    }
}
