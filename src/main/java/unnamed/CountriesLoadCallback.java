/*
 * Receives the loaded regions for the profile screen. It stores them on the activity first, then
 * selects the profile's saved country id and after that the saved city id, so both selections run
 * against the new list.
 */
package unnamed;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Receives the countries for the profile screen and shows the profile's country and city.
 */
public final class CountriesLoadCallback implements Callback<StringList<Region>> {
    private final PersonalActivity activity;
    private final SelectionState profile;

    public CountriesLoadCallback(PersonalActivity activity, SelectionState profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public final void onResult(StringList<Region> countries) {
        PersonalActivity.setCountries(activity, countries);
        PersonalActivity.selectCountryById(activity, profile.getCountryId());
        PersonalActivity.selectCityById(activity, profile.getCityId());
    }
}
