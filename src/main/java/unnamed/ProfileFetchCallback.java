/*
 * Copies each field of the profile reply into the screen's SelectionState, then asks the activity
 * to show it. Errors are passed to ErrorMessages.
 */
package unnamed;

import com.telbevio.sdk.activity.PersonalActivity;

import java.util.Calendar;

/**
 * Fills the profile screen's state from the "gup" reply, then shows it.
 */
public final class ProfileFetchCallback implements ResponseCallback {
    private final PersonalActivity activity;

    public ProfileFetchCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ApiResponse response) {
        // The cast expects an UpdateResponse. Any other reply type throws ClassCastException.
        UpdateResponse info = (UpdateResponse) response;
        SelectionState profile = PersonalActivity.getProfile(activity);
        profile.setEmail(info.getEmail());
        profile.setNick(info.getNick());
        profile.setFirstName(info.getFirstName());
        profile.setSurname(info.getSurname());
        profile.setCountryId(info.getCountryId());
        profile.setCityId(info.getCityId());
        profile.setGender(info.getGender());
        DateValue birthDate = info.getBirthDate();
        // Without a birth date in the reply, the profile keeps whatever birth date it had.
        if (birthDate != null) {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time of day, so the millis mark midnight of that date in
            // the default time zone.
            calendar.clear();
            // Calendar months start at zero, so a reply month of 3 is set as 2, which is March.
            calendar.set(birthDate.getYear(), birthDate.getMonth() - 1, birthDate.getDay());
            profile.setBirthDate(calendar.getTimeInMillis());
        }
        profile.setNotify(info.isNotify());
        activity.showProfile(profile);
    }

    @Override
    public final void onError(ApiResponse response) {
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), activity);
    }
}
