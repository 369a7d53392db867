/*
 * Handles the answer to the avatar confirmation. On a yes, it decodes the picture at uri through
 * PersonalActivity at 110 by 110, compresses it to PNG and Base64-encodes it. It then hands the
 * result to ProfileManager for upload, and a ProfileSaveCallback on the same activity receives the
 * outcome.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.telbevio.sdk.activity.PersonalActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * On yes, scales the picked picture to the avatar size and uploads it as a PNG ("uua").
 */
public final class AvatarConfirmListener implements Callback<Boolean> {
    private final PersonalActivity activity;
    private final Uri uri;

    public AvatarConfirmListener(PersonalActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onResult(Boolean confirmed) {
        if (confirmed) {
            try {
                // If decoding throws FileNotFoundException, only the stack trace is printed and
                // nothing is uploaded.
                Bitmap avatar = PersonalActivity.decodeAvatar(activity, uri, 110, 110);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // The quality value 100 has no effect for PNG, which is lossless.
                avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
                // NO_WRAP keeps the Base64 text on a single line with no line breaks.
                ProfileManager.getInstance().uploadAvatar("png", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP),
                        new ProfileSaveCallback(activity));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
