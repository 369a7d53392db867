/*
 * Writes gender 1 into the profile of the given PersonalActivity, but only when the toggle becomes
 * checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Stores the male sex in the profile.
 */
public final class SexMaleCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PersonalActivity activity;

    public SexMaleCheckListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking is ignored, so the stored value changes only when an option is checked; 1 is
        // the male value that UpdateResponse.getGender reads back.
        if (isChecked) {
            PersonalActivity.getProfile(activity).setGender(1);
        }
    }
}
