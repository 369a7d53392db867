/*
 * Sets an AbstractBar's avatar view: a non-empty avatar URL is loaded into the PendingImageView,
 * and a null or empty one shows the bundled user drawable; errors are shown with the bar's
 * context.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.telbevio.sdk.ui.AbstractBar;
import com.telbevio.sdk.ui.PendingImageView;

/**
 * Колбэк для загрузки заглушки аватара или изображения профиля
 */
public final class ProfileImageCallback implements ResponseCallback {
    private AbstractBar bar;
    private final PendingImageView avatarView;

    public ProfileImageCallback(AbstractBar bar, PendingImageView avatarView) {
        this.bar = bar;
        this.avatarView = avatarView;
    }

    @Override
    public final void onResult(ApiResponse response) {
        // The cast assumes this callback only ever receives an AvatarResponse; any other response
        // type throws ClassCastException.
        AvatarResponse avatar = (AvatarResponse) response;
        String avatarUrl = avatar.getAvatarUrl();
        // Both null and "" fall back to the placeholder; a URL made only of spaces is not empty
        // and goes on to setImgUrl.
        if (avatarUrl == null || avatarUrl.isEmpty()) {
            // The placeholder id is looked up by the name "user" among the drawable resources of
            // the bar's context.
            Drawable userImg = this.bar.getContext().getResources().getDrawable(
                    SdkHelper.getResourceId(this.bar.getContext(), "drawable", "user"));
            this.avatarView.setImageDrawable(userImg);
        } else {
            this.avatarView.setImgUrl(avatarUrl);
        }
    }

    @Override
    public final void onError(ApiResponse response) {
        ErrorMessages.showError(
                response.getErrorCode(), response.getErrorMessage(), this.bar.getContext());
    }
}
