package unnamed;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Reply of the profile save: the bar is refreshed with the new name, errors are shown.
 */
public final class ProfileSaveCallback implements ResponseCallback {
    private final PersonalActivity activity;

    public ProfileSaveCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ApiResponse response) {
        activity.updateActionBar();
    }

    @Override
    public final void onError(ApiResponse response) {
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), activity);
    }
}
