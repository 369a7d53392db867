package unnamed;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Told when the chosen language has loaded: the profile screen restarts in it, carrying the
 * edited profile, which it then saves with the new language.
 */
public final class LanguageSelectCallback implements LocaleListener {
    private final PersonalActivity activity;

    public LanguageSelectCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void refresh() {
        // The screen may have been left while the language loaded.
        if (activity.isFinishing()) {
            return;
        }
        activity.getIntent().putExtra("profile", PersonalActivity.getProfile(activity));
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    @Override
    public final void onRelease() {
        // The language stays as it was; LocaleManager reports the failure.
    }
}
