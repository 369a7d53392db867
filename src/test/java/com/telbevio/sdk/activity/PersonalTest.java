/*
 * Tests the profile screen opened from the entry screen's Account menu item. One case edits the
 * nickname, country, city, sex, notifications and birth date, saves, reopens the screen to see the
 * values kept, and logs out to the home screen. The other uploads a picked avatar and changes the
 * language, which finishes the screen and reopens it with a profile extra. Small helpers read a
 * view's text by id, pick a row from the latest list dialog and click a menu item by id.
 */
package com.telbevio.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevio.sdk.ui.EditSwitcher;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FreshStart;
import unnamed.NickCompleteListener;
import unnamed.ProfileManager;
import unnamed.SdkHelper;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends FreshStart {

	/** Opens the profile from the Account menu item, as every SDK screen does, and waits for it. */
	private static PersonalActivity open() throws Exception {
		EntryActivity entry = Screens.start(EntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
		shadowOf(entry).clickMenuItem(SdkHelper.getResourceId(entry, "id", "mainMenuAccount"));
		final PersonalActivity personal = Screens.start(PersonalActivity.class, Screens.next(entry, PersonalActivity.class));
		// The wait needs the mail field filled and both the country and language lists loaded,
		// because the tests click those pickers straight away.
		Screens.await(() -> text(personal, "personalMail").length() > 0 && PersonalActivity.getCountries(personal) != null
				&& PersonalActivity.getLanguages(personal) != null);
		return personal;
	}

	private static String text(Activity activity, String id) {
		return ((TextView) Screens.view(activity, id)).getText().toString();
	}

	/**
	 * Clicks row index in the most recently shown AlertDialog's list, passing index as both the
	 * position and the id, with no row view.
	 */
	private static void choose(int index) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
	}

	private static void menu(Activity activity, String id) {
		shadowOf(activity).clickMenuItem(SdkHelper.getResourceId(activity, "id", id));
	}

	@Test
	public void editsAreSavedAndShownOnReloadAndLogoutReturnsHome() throws Exception {
		Screens.login("noel@example.com", "noel");
		PersonalActivity personal = open();
		assertEquals("noel@example.com", text(personal, "personalMail"));

		EditSwitcher nick = (EditSwitcher) Screens.view(personal, "personalNick");
		final List<String> nicks = new ArrayList<>();
		final NickCompleteListener save = new NickCompleteListener(personal);
		// The wrapper records each completed text and then hands it to the real
		// NickCompleteListener, so the save still runs while the test counts completions.
		nick.setOnCompleteListener(text -> {
			nicks.add(text.toString());
			save.accept(text);
		});
		nick.performClick();
		EditText edit = (EditText) nick.getCurrentView();
		edit.setText("Santa");
		// Releasing Enter ends the edit; the list must then hold exactly one "Santa", so a
		// completion fired twice would fail the next assert.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(Arrays.asList("Santa"), nicks);
		// After completion the switcher shows its first child again, the text view, now holding
		// the new nickname.
		assertEquals(View.VISIBLE, nick.getChildAt(0).getVisibility());
		assertEquals("Santa", ((TextView) nick.getChildAt(0)).getText().toString());
		Screens.view(personal, "personalCountry").performClick();
		choose(1);
		Screens.view(personal, "personalCity").performClick();
		choose(1);
		Screens.view(personal, "personalSexW").performClick();
		Screens.view(personal, "personalNotify").performClick();
		Screens.view(personal, "personalDob").performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 4 is the fifth month of the year.
		picker.updateDate(1990, 4, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The shown text is read back rather than written out in the test, so the later comparison
		// does not depend on the date format.
		String dob = text(personal, "personalDob");
		menu(personal, "mainMenuSave");

		final PersonalActivity reloaded = open();
		// The city shows only after the country's city list loads, so the reload waits on it;
		// index 1 in both pickers is expected to give Estonia and Tartu.
		Screens.await(() -> "Tartu".equals(text(reloaded, "personalCity")));
		assertEquals("Santa", ((TextView) ((EditSwitcher) Screens.view(reloaded, "personalNick")).getChildAt(0)).getText().toString());
		assertEquals("Estonia", text(reloaded, "personalCountry"));
		assertTrue(((CompoundButton) Screens.view(reloaded, "personalSexW")).isChecked());
		assertTrue(((CompoundButton) Screens.view(reloaded, "personalNotify")).isChecked());
		assertEquals(dob, text(reloaded, "personalDob"));

		menu(reloaded, "mainMenuLogout");
		// Logout clears the stored profile at once and then starts the home activity, which the
		// next line consumes.
		assertFalse(ProfileManager.getInstance().hasProfile());
		Screens.next(reloaded, TelbeVioActivity.class);
	}

	@Test
	public void aPickedAvatarIsUploadedAndAChosenLanguageReopensTheScreenToSaveIt() throws Exception {
		Screens.login("ivy@example.com", "ivy");
		PersonalActivity personal = open();

		menu(personal, "mainMenuChooseAvater");
		Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
		// The next plain started activity is discarded as well, so the later
		// peekNextStartedActivity checks see only intents started after the pick.
		shadowOf(personal).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(personal.getCacheDir(), "avatar.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 220 × 220 PNG written to the cache directory is returned as the picked image
			// through its file Uri.
			Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// fetchAvatar(null) is polled until the stored url contains "/avatar/", which shows that
		// the upload reply has been stored.
		Screens.await(() -> {
			unnamed.AvatarResponse avatar = ProfileManager.getInstance().fetchAvatar(null);
			return avatar != null && avatar.getAvatarUrl().contains("/avatar/");
		});

		Screens.view(personal, "personalLanguage").performClick();
		choose(1);
		Screens.await(() -> shadowOf(personal).peekNextStartedActivity() != null);
		// Choosing a language starts a new profile screen carrying the profile in its extras and
		// finishes this one.
		Intent reopened = Screens.next(personal, PersonalActivity.class);
		assertTrue(reopened.hasExtra("profile"));
		assertTrue(personal.isFinishing());

		// a second language reopens the screen once: the first screen, gone, stays gone
		final PersonalActivity again = Screens.start(PersonalActivity.class, reopened);
		Screens.await(() -> PersonalActivity.getLanguages(again) != null);
		Screens.view(again, "personalLanguage").performClick();
		choose(0);
		Screens.await(() -> shadowOf(again).peekNextStartedActivity() != null);
		Screens.next(again, PersonalActivity.class);
		// After one reopen intent the queue is empty, so a language choice triggers exactly one
		// restart.
		assertEquals(null, shadowOf(again).peekNextStartedActivity());
	}
}
