/*
 * A text callback that stores the finished text as the profile state's nick, converting the
 * CharSequence to a String.
 */
package unnamed;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Stores the edited nick in the profile.
 */
public final class NickCompleteListener implements TextConsumer {
    private final PersonalActivity activity;

    public NickCompleteListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(CharSequence text) {
        PersonalActivity.getProfile(activity).setNick(text.toString());
    }
}
