/*
 * Drives the country picker on the profile screen. A click lists every loaded region's name in a
 * single-choice dialog titled by the "personal_country" string, with the profile's country index
 * preselected. The chosen index becomes that region's id, which is stored in the profile and
 * selected on the screen.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Lets the user pick the profile's country from the loaded list.
 */
public final class CountryClickListener implements View.OnClickListener, Callback<Integer> {
    private final PersonalActivity activity;

    public CountryClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StringList<Region> countries = PersonalActivity.getCountries(activity);
        CharSequence[] names = new CharSequence[countries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countries.get(i).getName();
        }
        Context context = PersonalActivity.getActivityContext(activity);
        SdkHelper.showSingleChoiceDialog(context, SdkHelper.getResourceId(context, "string", "personal_country"),
                names, PersonalActivity.getProfile(activity).getCountryIndex(), this);
    }

    @Override
    public final void onResult(Integer index) {
        // The dialog returns a position in the list, so that position is mapped back to the
        // region's id before anything is stored.
        int order = ((Region) PersonalActivity.getCountries(activity).get(index)).getId();
        PersonalActivity.getProfile(activity).setCountryId(order);
        PersonalActivity.selectCountryById(activity, order);
    }
}
