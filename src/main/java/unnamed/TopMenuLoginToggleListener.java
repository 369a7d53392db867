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
        // 8 is View.GONE, so a hidden login form is shown, and a visible one is reset.
        if(TopMenuFragment.getLoginForm(fragment).getVisibility() == 8)
        {
            fragment.showLoginMode();
        }
        else
        {
            fragment.resetLoginForm();
        }
    }
}
