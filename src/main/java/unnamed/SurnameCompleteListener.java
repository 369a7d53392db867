/*
 * Converts each finished surname text to a String and writes it into the profile of the given
 * PersonalActivity, replacing the stored surname.
 */
package unnamed;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Stores the edited surname in the profile.
 */
public final class SurnameCompleteListener implements TextConsumer {
    private final PersonalActivity activity;

    public SurnameCompleteListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(CharSequence text) {
        // text must not be null here, or toString throws.
        PersonalActivity.getProfile(activity).setSurname(text.toString());
    }
}
