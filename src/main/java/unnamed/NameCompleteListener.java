/*
 * A text callback that stores the finished text as the profile state's first name, converting the
 * CharSequence to a String.
 */
package unnamed;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Stores the edited first name in the profile.
 */
public final class NameCompleteListener implements TextConsumer {
    private final PersonalActivity activity;

    public NameCompleteListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(CharSequence text) {
        PersonalActivity.getProfile(activity).setFirstName(text.toString());
    }
}
