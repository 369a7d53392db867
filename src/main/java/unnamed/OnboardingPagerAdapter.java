/*
 * Supplies three onboarding pages and builds a new fragment on each getItem call.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbevio.sdk.fragment.GetStartedBaseFragment;
import com.telbevio.sdk.fragment.GetStartedFragment1;
import com.telbevio.sdk.fragment.GetStartedFragment2;
import com.telbevio.sdk.fragment.GetStartedFragment3;

public final class OnboardingPagerAdapter extends FragmentPagerAdapter
{

    public OnboardingPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Fragment getItem(int i)
    {
        GetStartedBaseFragment f;
        // Positions 0 and 1 map to the first two fragments; any other index, including 2, yields
        // the third.
        switch (i)
        {
            case 0:
                f = new GetStartedFragment1();
                break;
            case 1:
                f = new GetStartedFragment2();
                break;
            default:
                f = new GetStartedFragment3();
                break;
        }

        return f;
    }

    /**
     * Returning POSITION_NONE tells the pager that no existing page keeps its position, so on
     * notifyDataSetChanged it drops and rebuilds every page.
     */
    @Override
    public final int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

}
