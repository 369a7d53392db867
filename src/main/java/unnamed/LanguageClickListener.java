/*
 * On a click, this opens a single-choice dialog that lists the language names, with the profile's
 * current language preselected. When the user picks an index, it looks up that entry's id, selects
 * it on the screen and starts changing the language.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.telbevio.sdk.activity.PersonalActivity;

/**
 * Lets the user pick the language; the chosen locale is loaded at once.
 */
public final class LanguageClickListener implements View.OnClickListener, Callback<Integer> {
    private final PersonalActivity activity;

    public LanguageClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StringList<NamedEntry> languages = PersonalActivity.getLanguages(activity);
        CharSequence[] names = new CharSequence[languages.size()];
        // Names are copied in list order, so the index the dialog returns points back to the same
        // entry in onResult.
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).name;
        }
        Context context = PersonalActivity.getActivityContext(activity);
        SdkHelper.showSingleChoiceDialog(context, SdkHelper.getResourceId(context, "string", "personal_language"),
                names, PersonalActivity.getProfile(activity).getLanguageIndex(), this);
    }

    @Override
    public final void onResult(Integer index) {
        // The index is only correct if the languages list has not changed since the dialog was
        // built.
        int id = ((NamedEntry) PersonalActivity.getLanguages(activity).get(index)).id;
        PersonalActivity.selectLanguageById(activity, id);
        PersonalActivity.changeLanguage(activity, id);
    }
}
