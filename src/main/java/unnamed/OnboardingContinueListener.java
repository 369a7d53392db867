/*
 * Leaves onboarding by starting the activity class returned by TelbeVio.getEntryActivityClass()
 * from the clicked view's context. It then finishes the onboarding activity so it is not left on
 * the back stack.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.activity.GetStartedActivity;

public final class OnboardingContinueListener implements View.OnClickListener
{

    private GetStartedActivity activity;

    private OnboardingContinueListener(GetStartedActivity a)
    {
        activity = a;
    }

    public OnboardingContinueListener(GetStartedActivity a, byte b)
    {
        this(a);
    }

    @Override
    public final void onClick(View view)
    {
        Context context = view.getContext();
        context.startActivity(new Intent(context,
                TelbeVio.getEntryActivityClass()));
        activity.finish();
    }

}
