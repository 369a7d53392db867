package unnamed;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Receives the languages for the profile screen and shows the current one.
 */
public final class LanguagesLoadCallback implements Callback<StringList<NamedEntry>> {
    private final PersonalActivity activity;

    public LanguagesLoadCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(StringList<NamedEntry> languages) {
        PersonalActivity.setLanguages(activity, languages);
        PersonalActivity.selectLanguageById(activity, LocaleManager.getInstance().getCurrentLocale());
    }
}
