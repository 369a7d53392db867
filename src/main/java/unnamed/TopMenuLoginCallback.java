/*
 * Handles a joint response that holds an update and an avatar sub-response, each found by its
 * request's name. If the update says entry is required, the stored profile is cleared and the
 * entry activity is started. Otherwise the fragment receives the user's name, points and personal
 * image. Errors are shown with the fragment's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.fragment.TopMenuFragment;

public final class TopMenuLoginCallback implements ResponseCallback
{
    private final UpdateRequest updateRequest;
    private final AvatarRequest avatarRequest;
    private TopMenuFragment fragment;

    public final void onResult(ApiResponse apiResponse)
    {
        JointResponse jointResponse = (JointResponse)apiResponse;
        UpdateResponse updateResponse = (UpdateResponse)jointResponse.getResponse(updateRequest.getRequestName(), UpdateResponse.class);
        if(updateResponse.isEntryRequired())
        {
            // The profile is cleared before the entry screen starts, and the early return below
            // means the avatar response is never read in this case.
            ProfileManager.getInstance().clearProfile();
            Context context = TopMenuFragment.getContext(fragment);
            Intent intent = new Intent(context, TelbeVio.getEntryActivityClass());
            TopMenuFragment.getContext(fragment).startActivity(intent);
            return;
        }
        fragment.setName(updateResponse.getUserName());
        fragment.setPoints(Integer.valueOf(updateResponse.getPoints()));
        // The avatar sub-response is looked up only after the entry check, so it is read only when
        // the user stays signed in.
        AvatarResponse avatarResponse = (AvatarResponse)jointResponse.getResponse(avatarRequest.getRequestName(), AvatarResponse.class);
        fragment.setPersonalImage(avatarResponse.getPersonalImage());
    }

    public final void onError(ApiResponse apiResponse)
    {
        ErrorMessages.showError(apiResponse.getErrorCode(), apiResponse.getErrorMessage(), TopMenuFragment.getContext(fragment));
    }

    public TopMenuLoginCallback(TopMenuFragment topMenuFragment, UpdateRequest updateRequest, AvatarRequest avatarRequest)
    {
        fragment = topMenuFragment;
        this.updateRequest = updateRequest;
        this.avatarRequest = avatarRequest;
    }
}
