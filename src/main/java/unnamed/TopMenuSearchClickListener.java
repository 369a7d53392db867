/*
 * Click listener that, when the top menu fragment has a profile callback, calls it with a null
 * result. With no callback set, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.fragment.TopMenuFragment;

public final class TopMenuSearchClickListener implements View.OnClickListener
{
    private TopMenuFragment fragment;

    public TopMenuSearchClickListener(TopMenuFragment topMenuFragment)
    {
        fragment = topMenuFragment;
    }

    public final void onClick(View view)
    {
        if(TopMenuFragment.getProfile(fragment) != null)
        {
            TopMenuFragment.getProfile(fragment).onResult(null);
            return;
        }
    }
}
