/*
 * Click listener that acts on the register form's visibility. Only GONE switches to register mode;
 * INVISIBLE counts as visible, so the form is reset instead.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.fragment.TopMenuFragment;

public final class TopMenuToggleListener implements View.OnClickListener
{
    private TopMenuFragment fragment;

    public TopMenuToggleListener(TopMenuFragment topMenuFragment)
    {
        fragment = topMenuFragment;
    }

    public final void onClick(View view)
    {
        // A hidden register form is shown, and a visible one is reset.
        if(TopMenuFragment.getRegisterForm(fragment).getVisibility() == View.GONE)
        {
            fragment.showRegisterMode();
        }
        else
        {
            fragment.resetRegisterForm();
        }
    }
}
