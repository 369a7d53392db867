/*
 * On each click it reads the top menu fragment's login form and acts on the form's current
 * visibility rather than on a stored flag.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.fragment.TopMenuFragment;

public final class TopMenuLoginToggleListener implements View.OnClickListener
{
    private TopMenuFragment fragment;

    public TopMenuLoginToggleListener(TopMenuFragment topMenuFragment)
    {
        fragment = topMenuFragment;
    }

    public final void onClick(View view)
    {
        // A hidden login form is shown, and a visible one is reset.
        if(TopMenuFragment.getLoginForm(fragment).getVisibility() == View.GONE)
        {
            // Only GONE counts as hidden; an INVISIBLE form takes the reset path.
            fragment.showLoginMode();
        }
        else
        {
            fragment.resetLoginForm();
        }
    }
}
