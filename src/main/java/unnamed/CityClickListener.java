/*
 * Drives the city picker on the profile screen. A click lists the names of the cities in the
 * region at the profile's country index, in a single-choice dialog with the profile's city index
 * preselected. The chosen index becomes that city's code, which is stored in the profile and
 * selected on the screen.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.telbevio.sdk.activity.PersonalActivity;

import java.util.List;

/**
 * Lets the user pick the profile's city among those of the chosen country.
 */
public final class CityClickListener implements View.OnClickListener, Callback<Integer> {
    private final PersonalActivity activity;

    public CityClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog and its answer each rebuild this list, so the chosen index is resolved against
     * the country the profile holds at answer time.
     */
    private List<Country> getCities() {
        SelectionState profile = PersonalActivity.getProfile(activity);
        return ((Region) PersonalActivity.getCountries(activity).get(profile.getCountryIndex())).getCities();
    }

    @Override
    public final void onClick(View view) {
        List<Country> cities = getCities();
        CharSequence[] names = new CharSequence[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        Context context = PersonalActivity.getActivityContext(activity);
        SdkHelper.showSingleChoiceDialog(context, SdkHelper.getResourceId(context, "string", "personal_city"),
                names, PersonalActivity.getProfile(activity).getCityIndex(), this);
    }

    @Override
    public final void onResult(Integer index) {
        int code = getCities().get(index).getCode();
        PersonalActivity.getProfile(activity).setCityId(code);
        PersonalActivity.selectCityById(activity, code);
    }
}
