/*
 * Keeps the page markers and the skip button in step with the pager. On each page selection it
 * checks the marker child at the same index and hides the skip button on the last page. For
 * example, with three markers, position 2 hides the button and position 0 or 1 shows it.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbevio.sdk.activity.GetStartedActivity;

public final class OnboardingPageListener implements ViewPager.OnPageChangeListener
{

    private GetStartedActivity activity;

    public OnboardingPageListener(GetStartedActivity a)
    {
        activity = a;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        int i = GetStartedActivity.getPageMarkers(activity).getChildAt(position).getId();
        GetStartedActivity.getPageMarkers(activity).check(i);
        GetStartedActivity.getSkipButton(activity).setVisibility(position == GetStartedActivity.getPageMarkers(activity).getChildCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
