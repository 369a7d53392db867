/*
 * Callback that expects a Boolean result. When true, it clears the top menu's login form and
 * refreshes the menu; when false, it does nothing. A result of any other type throws
 * ClassCastException.
 */
package unnamed;

import com.telbevio.sdk.fragment.TopMenuFragment;

public final class TopMenuBooleanCallback implements Callback
{
    private TopMenuFragment fragment;

    public TopMenuBooleanCallback(TopMenuFragment topMenuFragment)
    {
        fragment = topMenuFragment;
    }

    public final void onResult(Object obj)
    {
        if(((Boolean)obj).booleanValue())
        {
            TopMenuFragment.getLoginForm(fragment).clearFields();
            TopMenuFragment.refreshMenu(fragment);
        }
    }
}
