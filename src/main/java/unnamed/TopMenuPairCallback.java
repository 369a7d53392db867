/*
 * Callback that expects an android Pair whose first element is a Boolean. When true, it clears the
 * top menu's register form and refreshes the menu. The second element is ignored.
 */
package unnamed;

import android.util.Pair;

import com.telbevio.sdk.fragment.TopMenuFragment;

public final class TopMenuPairCallback implements Callback
{
    private TopMenuFragment fragment;

    public TopMenuPairCallback(TopMenuFragment topMenuFragment)
    {
        fragment = topMenuFragment;
    }

    public final void onResult(Object obj)
    {
        if(((Boolean)((Pair)obj).first).booleanValue())
        {
            TopMenuFragment.getRegisterForm(fragment).clearFields();
            TopMenuFragment.refreshMenu(fragment);
        }
    }
}
