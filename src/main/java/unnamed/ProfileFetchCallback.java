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
        UpdateResponse info = (UpdateResponse) response;
        SelectionState profile = PersonalActivity.getProfile(activity);
        profile.setSessionId(info.getEmail());
        profile.setBrandName(info.getNick());
        profile.setOfferName(info.getFirstName());
        profile.setLocationName(info.getSurname());
        profile.setSortingSequence(info.getCountryId());
        profile.setCategoryId(info.getCityId());
        profile.setPosition(info.getGender());
        DateValue birthDate = info.getBirthDate();
        if (birthDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(birthDate.getYear(), birthDate.getMonth() - 1, birthDate.getDay());
            profile.setTimestamp(calendar.getTimeInMillis());
        }
        profile.setSelected(info.isNotify());
        activity.showProfile(profile);
    }

    @Override
    public final void onError(ApiResponse response) {
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), activity);
    }
}
