/*
 * A checkbox listener that copies every change of the checked state into the profile state's
 * notify flag, so the flag follows each toggle.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Stores the notify flag in the profile.
 */
public final class NotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PersonalActivity activity;

    public NotifyCheckListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PersonalActivity.getProfile(activity).setNotify(isChecked);
    }
}
