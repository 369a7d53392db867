/*
 * Shows and edits the user's profile: nick, first name, surname, language, e-mail, country, city,
 * gender, birth date and notification flag. A SelectionState held in profile is the shared model.
 * restoreState takes it from a saved bundle or from the intent's extras, loadData creates it when
 * none exists, and showProfile copies a SelectionState into the views. The listener and callback
 * classes get the activity and reach its private fields through the static helpers at the bottom;
 * the select*ById helpers write list indexes back into profile. saveProfile sends profile to the
 * server as a UupRequest, and the menu also offers logout and avatar picking, confirmed in
 * onActivityResult.
 */
package com.telbevio.sdk.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telbevio.sdk.ui.EditSwitcher;
import com.telbevio.sdk.ui.NotifiedTextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AvatarConfirmListener;
import unnamed.BitmapSampler;
import unnamed.CountriesLoadCallback;
import unnamed.CityClickListener;
import unnamed.ContentCache;
import unnamed.Country;
import unnamed.CountryClickListener;
import unnamed.DateFormatter;
import unnamed.DateValue;
import unnamed.DatePickerClickListener;
import unnamed.LanguageClickListener;
import unnamed.LanguageSelectCallback;
import unnamed.LocaleManager;
import unnamed.LoginState;
import unnamed.NameCompleteListener;
import unnamed.NamedEntry;
import unnamed.NickCompleteListener;
import unnamed.NotifyCheckListener;
import unnamed.OfferFilterMode;
import unnamed.LanguagesLoadCallback;
import unnamed.ProfileFetchCallback;
import unnamed.ProfileManager;
import unnamed.ProfileSaveCallback;
import unnamed.RequestManager;
import unnamed.Region;
import unnamed.SdkHelper;
import unnamed.SelectionState;
import unnamed.SexFemaleCheckListener;
import unnamed.SexMaleCheckListener;
import unnamed.StringList;
import unnamed.SurnameCompleteListener;
import unnamed.UupRequest;

/**
 * Экран профиля пользователя
 */
public class PersonalActivity extends AbstractActivity {

    /**
     * These views are bound by initTopMenu. Every method that touches them, setupListeners and
     * showProfile among them, needs that lookup to have run first.
     */
    private EditSwitcher nickSwitcher, nameSwitcher, surnameSwitcher;
    private TextView languageView, mailView;
    private NotifiedTextView countryView, cityView;
    private RadioButton sexMaleButton, sexFemaleButton;
    private CheckBox notifyCheckBox;
    private TextView dobView;

    /**
     * Both lists are assigned from outside through setCountries and setLanguages. The select*ById
     * helpers index into them, so the lists must be set before those helpers run.
     */
    private StringList<Region> countries;
    private StringList<NamedEntry> languages;

    /**
     * restoreState sets this from a bundle, and loadData creates an empty one when it is still
     * null. saveProfile and the select*ById helpers dereference it without a null check.
     */
    private SelectionState profile;

    @Override
    protected final int getLayoutId() {
        // Resources are resolved by name at run time through SdkHelper. Every view, menu and item
        // id in this class is looked up the same way.
        return SdkHelper.getResourceId(this, "layout", "personal");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // saveProfile dereferences profile, so when the intent carries a "profile" extra, profile
        // must already be non-null once super.onCreate has returned.
        if (intent != null && intent.hasExtra("profile")) {
            saveProfile();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Besides the views' own state, only the profile is kept across recreation. Views are
        // refilled from it by loadData, which calls showProfile when profile is not null.
        outState.putSerializable("profile", profile);
    }

    @Override
    protected final void initState() {
        // Passing null makes restoreState fall back to the intent's extras, so a profile handed in
        // by the caller is used on first start.
        restoreState(null);
    }

    @Override
    protected final void restoreState(Bundle savedInstanceState) {
        // A null bundle means a fresh start. The intent's extras take its place only when they
        // hold a "profile" key. With neither, profile keeps its current value, which may be null.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            if (intent != null && intent.hasExtra("profile")) {
                savedInstanceState = intent.getExtras();
            }
        }
        if (savedInstanceState != null) {
            profile = (SelectionState) savedInstanceState.getSerializable("profile");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(SdkHelper.getResourceId(this, "menu", "personal_menu"), menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the inflated menu shown and leaves its items as they are.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Item ids are resolved again on each selection. An item that matches none of the three
        // branches leaves handled false, so the menu event goes on to the normal handling.
        if (item.getItemId() == SdkHelper.getResourceId(this, "id", "mainMenuSave")) {
            saveProfile();
        } else if (item.getItemId() == SdkHelper.getResourceId(this, "id", "mainMenuLogout")) {
            // Очистить список брендов
            ContentCache.clearBrands();

            // Вернуться на главный экран
            Intent intent = new Intent(getApplicationContext(), TelbeVioActivity.class);
            // CLEAR_TOP removes every activity stacked above an existing TelbeVioActivity, so
            // logout leaves no profile screen behind.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (item.getItemId() == SdkHelper.getResourceId(this, "id", "mainMenuChooseAvater")) {
            // Выбрать аватар
            Intent intent = new Intent(Intent.ACTION_PICK);
            // ACTION_PICK with an image MIME type lets the user choose an image item. The chosen
            // item's Uri comes back as the data of the result Intent.
            intent.setType("image/*");
            // onActivityResult acts only on this request code, 1124.
            startActivityForResult(intent, 1124);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected final void initTopMenu() {
        super.initTopMenu();

        // Инициализировать представления
        nickSwitcher = (EditSwitcher) findViewById(SdkHelper.getResourceId(this, "id", "personalNick"));
        nameSwitcher = (EditSwitcher) findViewById(SdkHelper.getResourceId(this, "id", "personalName"));
        surnameSwitcher = (EditSwitcher) findViewById(SdkHelper.getResourceId(this, "id", "personalSurname"));
        languageView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "personalLanguage"));
        mailView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "personalMail"));
        countryView = (NotifiedTextView) findViewById(SdkHelper.getResourceId(this, "id", "personalCountry"));
        cityView = (NotifiedTextView) findViewById(SdkHelper.getResourceId(this, "id", "personalCity"));
        sexMaleButton = (RadioButton) findViewById(SdkHelper.getResourceId(this, "id", "personalSexM"));
        sexFemaleButton = (RadioButton) findViewById(SdkHelper.getResourceId(this, "id", "personalSexW"));
        dobView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "personalDob"));
        notifyCheckBox = (CheckBox) findViewById(SdkHelper.getResourceId(this, "id", "personalNotify"));

        // Настроить верхнее меню
        topMenu.setMenuType(LoginState.NON_LOGINED, OfferFilterMode.PERSONAL);
    }

    @Override
    protected final void setupListeners() {
        super.setupListeners();

        // Each listener gets the activity itself and reaches its state through the static helpers
        // below. Every field dereferenced in this method comes from initTopMenu.
        nickSwitcher.setOnCompleteListener(new NickCompleteListener(this));

        nameSwitcher.setOnCompleteListener(new NameCompleteListener(this));

        surnameSwitcher.setOnCompleteListener(new SurnameCompleteListener(this));

        languageView.setOnClickListener(new LanguageClickListener(this));

        countryView.setOnClickListener(new CountryClickListener(this));

        cityView.setOnClickListener(new CityClickListener(this));

        // The two radio buttons have separate listeners. The setChecked calls in showProfile fire
        // them whenever a button's checked state actually changes.
        sexMaleButton.setOnCheckedChangeListener(new SexMaleCheckListener(this));

        sexFemaleButton.setOnCheckedChangeListener(new SexFemaleCheckListener(this));

        dobView.setOnClickListener(new DatePickerClickListener(this));

        notifyCheckBox.setOnCheckedChangeListener(new NotifyCheckListener(this));
    }

    /**
     * Заполнить поля пользователя
     * информацией из сохранённого состояния
     * или загрузить её с сервера
     */
    @Override
    protected final void loadData() {
        // After this branch profile is not null. An empty SelectionState is stored before the
        // request is sent, and fetchInfo reports its result to ProfileFetchCallback.
        if (profile == null) {
            // Попытаться загрузить информацию с сервера
            profile = new SelectionState();
            ProfileManager.getInstance().fetchInfo(new ProfileFetchCallback(this));
        } else {
            // A restored or passed-in profile is shown without contacting the server.
            showProfile(profile);
        }
    }

    /**
     * Отобразить информацию, содержащуюся в ответе {@link SelectionState}.
     *
     * @param response ответ сервера
     */
    public final void showProfile(SelectionState response) {
        // Загрузить бренды
        final Context ctx = getApplicationContext();
        // The countries callback also receives response, while the languages callback gets only
        // the activity.
        ContentCache.loadCountries(ctx, new CountriesLoadCallback(this, response));

        // Загрузить офферы
        ContentCache.loadLanguages(ctx, new LanguagesLoadCallback(this));

        // Отобразить информацию
        nickSwitcher.setText(response.getNick());
        nameSwitcher.setText(response.getFirstName());
        surnameSwitcher.setText(response.getSurname());
        mailView.setText(response.getEmail());
        // Gender codes: 1 checks male and 0 checks female. Any other value, say -1, unchecks both
        // buttons.
        final int position = response.getGender();
        if (position == 1) {
            sexMaleButton.setChecked(true);
        } else if (position == 0) {
            sexFemaleButton.setChecked(true);
        } else {
            sexMaleButton.setChecked(false);
            sexFemaleButton.setChecked(false);
        }
        // The birth date is a Long of epoch milliseconds. When it is null, the date view keeps
        // whatever text it already had.
        if (response.getBirthDate() != null) {
            Date dob = new Date(response.getBirthDate());
            dobView.setText(DateFormatter.format(dob));
        }
        notifyCheckBox.setChecked(response.isNotify());
    }

    @Override
    protected final void refreshContent() {
        super.refreshContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both RESULT_OK and request code 1124 from the avatar menu item are required. A cancelled
        // pick or any other request does nothing.
        if (resultCode == RESULT_OK && requestCode == 1124) {
            final Uri uri = data.getData();
            // A null Uri skips the dialog. Otherwise AvatarConfirmListener holds the Uri until the
            // user answers.
            if (uri != null) {
                SdkHelper.showConfirmDialog(this,
                        SdkHelper.getStringResource(this, "confirmation_title"),
                        SdkHelper.getStringResource(this, "confirmation_avatar"),
                        new AvatarConfirmListener(this, uri)
                );
            }
        }
    }

    /**
     * Decodes the image behind uri in two passes to keep memory low. The first pass, with
     * inJustDecodeBounds set, only fills options.outWidth and outHeight. BitmapSampler.calculate
     * then picks inSampleSize against a fixed 110 by 110 target, and the second pass decodes the
     * reduced bitmap. Each side shrinks by that factor, so a 1760 by 1320 image with inSampleSize
     * 8 comes out at 220 by 165. A FileNotFoundException from opening the Uri goes to the caller.
     */
    public static Bitmap decodeAvatar(PersonalActivity activity, Uri uri, int width, int height) throws FileNotFoundException {
        final ContentResolver resolver = activity.getContentResolver();
        final AssetFileDescriptor fileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);

        // Рассчитать sample size в пикселях
        final int requiredWidth = 110;
        final int requiredHeight = 110;
        options.inSampleSize = BitmapSampler.calculate(options, requiredWidth, requiredHeight);
        // This flag must be reset. While it stays true, decodeFileDescriptor returns no bitmap at
        // all.
        options.inJustDecodeBounds = false;
        final Bitmap resultBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
        try {
            fileDescriptor.close();
        } catch (IOException e) {
            // The bitmap is already decoded.
        }
        return resultBitmap;
    }

    /**
     * Сохранить информацию профиля на сервере.
     */
    private void saveProfile() {
        // Copies profile's fields into a UupRequest, so profile must be non-null. The current
        // locale goes in through putLevel.
        final UupRequest request = new UupRequest();
        request.putLevel(LocaleManager.getInstance().getCurrentLocale());
        request.setNick(profile.getNick());
        request.setFirstName(profile.getFirstName());
        request.setSurname(profile.getSurname());
        request.setCountryId(profile.getCountryId());
        request.setCityId(profile.getCityId());
        request.setGenderCode(profile.getGender());

        // Calendar uses the default time zone, and its MONTH field is zero-based, hence the +1. A
        // timestamp falling on the 15th of March gives MONTH 2 and a DateValue of (year, 3, 15).
        final Calendar cal = Calendar.getInstance();
        final Long timestamp = profile.getBirthDate();
        // When there is no birth date, the request carries none.
        if (timestamp != null) {
            cal.setTimeInMillis(timestamp);
            request.setBirthDate(new DateValue(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
        }
        request.setNotify(profile.isNotify());
        // ProfileSaveCallback receives the server's answer to this request.
        request.addListener(new ProfileSaveCallback(this));
        RequestManager.getInstance().send(request);
    }

    /**
     * Matches id against getId(), but stores the list index as countryIndex, not the id. Only the
     * first match is used. When nothing matches, both the view and the profile stay unchanged.
     */
    public static void selectCountryById(PersonalActivity activity, int id) {
        for (int i = 0; i < activity.countries.size(); i++) {
            if (activity.countries.get(i).getId() == id) {
                activity.countryView.setText(activity.countries.get(i).getName());
                activity.profile.setCountryIndex(i);
                break;
            }
        }
    }

    /**
     * Only the first matching city is used. When no city in the selected country matches, the view
     * and the profile stay unchanged.
     */
    public static void selectCityById(PersonalActivity activity, int id) {
        // countryIndex is used as an index into countries, so it must be a valid index into that
        // list, such as the one stored by selectCountryById.
        final List<Country> countries = activity.countries.get(activity.profile.getCountryIndex()).getCities();
        for (int i = 0; i < countries.size(); i++) {
            // Matches id against getCode(), but stores the index within the country's list as
            // cityIndex.
            if (countries.get(i).getCode() == id) {
                activity.cityView.setText(countries.get(i).getName());
                activity.profile.setCityIndex(i);
                break;
            }
        }
    }

    /**
     * This is the same search as selectCountryById, run over languages and comparing the public id
     * field. The first match wins, and no match changes nothing.
     */
    public static void selectLanguageById(PersonalActivity activity, int id) {
        for (int i = 0; i < activity.languages.size(); i++) {
            // Stores the list index, not the language id, as languageIndex.
            if (activity.languages.get(i).id == id) {
                activity.languageView.setText(activity.languages.get(i).name);
                activity.profile.setLanguageIndex(i);
                break;
            }
        }
    }

    /**
     * The id is passed straight to LocaleManager. The outcome is handled by
     * LanguageSelectCallback, not here.
     */
    public static void changeLanguage(PersonalActivity activity, int id) {
        // Отправить запрос на смену языка
        LocaleManager.getInstance().loadLocale(activity, id, new LanguageSelectCallback(activity));
    }

    /**
     * These static accessors let the listener and callback classes read and replace this
     * activity's private state. setCountries and setLanguages must run before the select*ById
     * helpers use the lists.
     */
    public static void setCountries(PersonalActivity activity, StringList countries) {
        activity.countries = countries;
    }

    public static StringList getCountries(PersonalActivity activity) {
        return activity.countries;
    }

    public static SelectionState getProfile(PersonalActivity activity) {
        return activity.profile;
    }

    public static TextView getLanguageView(PersonalActivity activity) {
        return activity.languageView;
    }

    public static NotifiedTextView getCountryView(PersonalActivity activity) {
        return activity.countryView;
    }

    public static NotifiedTextView getCityView(PersonalActivity activity) {
        return activity.cityView;
    }

    public static TextView getDobView(PersonalActivity activity) {
        return activity.dobView;
    }

    public static StringList getLanguages(PersonalActivity activity) {
        return activity.languages;
    }

    public static void setLanguages(PersonalActivity activity, StringList languages) {
        activity.languages = languages;
    }

    /**
     * Returns the activity itself rather than getApplicationContext(), so the Context carries this
     * activity's window and theme.
     */
    public static Context getActivityContext(PersonalActivity activity) {
        return activity;
    }

}
