/*
 * Handles the single joint reply for the action bar. It takes the update part by the update
 * request's name and the avatar part by the avatar request's name. When entry is required, it
 * clears the profile and leaves for the entry screen; otherwise it fills the bar's name text and,
 * if present, the avatar image. Errors in the joint reply are shown through ErrorMessages using
 * the handler's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.activity.BarActivity;

/**
 * Receives the joint "gup" and "gua" replies for the action bar: the user's name and avatar.
 */
public final class BarResponseHandler implements ResponseCallback {
    private final BarActivity activity;
    private final UpdateRequest updateRequest;
    private final Context context;
    private final AvatarRequest avatarRequest;

    public BarResponseHandler(BarActivity activity, UpdateRequest updateRequest, Context context, AvatarRequest avatarRequest) {
        this.activity = activity;
        this.updateRequest = updateRequest;
        this.context = context;
        this.avatarRequest = avatarRequest;
    }

    @Override
    public final void onResult(ApiResponse apiResponse) {
        JointResponse jointResponse = (JointResponse) apiResponse;
        // Each part is looked up by its own request's name, so this handler must hold the same
        // request objects that were sent in the joint request.
        UpdateResponse updateResponse = (UpdateResponse) jointResponse.getResponse(updateRequest.getRequestName(), UpdateResponse.class);
        // As in the top menu: when entry is required, the profile is cleared and the entry screen
        // starts.
        if (updateResponse.isEntryRequired()) {
            ProfileManager.getInstance().clearProfile();
            context.startActivity(new Intent(context, TelbeVio.getEntryActivityClass()));
            return;
        }
        activity.actionBarHelper.nameText.setText(updateResponse.getUserName());
        AvatarResponse avatarResponse = (AvatarResponse) jointResponse.getResponse(avatarRequest.getRequestName(), AvatarResponse.class);
        String image = avatarResponse.getPersonalImage();
        // A null image URL leaves the avatar the bar already shows.
        if (image != null) {
            activity.actionBarHelper.personalImage.setImgUrl(image);
        }
    }

    @Override
    public final void onError(ApiResponse apiResponse) {
        ErrorMessages.showError(apiResponse.getErrorCode(), apiResponse.getErrorMessage(), context);
    }
}
