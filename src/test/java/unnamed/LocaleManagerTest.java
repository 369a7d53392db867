/*
 * Checks language packs end to end. LocaleManager downloads pack 2 and reports to a
 * LocaleListener. Resources read through LocalizedContextWrapper, LocalizedMenuInflater and a
 * FeaturedOffersActivity then come from the pack, falling back to built-in strings where the pack
 * lacks one, and loading pack 1 switches everything back. A failed download must leave the current
 * locale alone, and the resources factory must work when the storage prefix is set after it
 * exists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.norrivik.ToyDefense2xmas.R;
import com.telbevio.sdk.activity.FeaturedOffersActivity;
import com.telbevio.sdk.locale.InflaterFactory;

import java.io.DataInputStream;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;


@RunWith(RobolectricTestRunner.class)
public class LocaleManagerTest extends FreshStart {
	/**
	 * refresh counts a loaded pack, and onRelease counts a failed one.
	 */
	static final class Outcome implements LocaleListener {
		int loaded;
		int failed;

		@Override
		public void refresh() {
			loaded++;
		}

		@Override
		public void onRelease() {
			failed++;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * This is taken once per test instance; the third test resets the singletons and calls
	 * getInstance again instead of using this field.
	 */
	private final LocaleManager locales = LocaleManager.getInstance();

	@Test
	public void fetchesAPackReadsItThroughLocalizedResourcesAndSwitchesBack() throws Exception {
		Outcome german = new Outcome();
		locales.loadLocale(app, 2, german);
		runUntil(() -> german.loaded == 1);
		assertEquals(2, locales.getCurrentLocale());
		// isLocaleReady is asked about locale 2 with 1, and storage.txt must hold that same pair
		// as two ints, 2 then 1, in that order.
		assertTrue(locales.isLocaleReady(2, 1));
		DataInputStream storage = new DataInputStream(new FileInputStream(locales.getStoragePrefix() + "storage.txt"));
		assertEquals(2, storage.readInt());
		assertEquals(1, storage.readInt());
		storage.close();

		Context localized = new LocalizedContextWrapper(app);
		Resources res = localized.getResources();
		assertEquals("Ja", res.getString(R.string.dialog_yes_button));
		assertEquals("Tage", res.getQuantityString(R.plurals.days, 3));
		TypedValue margin = new TypedValue();
		res.getValue(R.dimen.flyer_top_margin, margin, true);
		// The dimension from the pack decodes to 40.
		assertEquals(40f, TypedValue.complexToFloat(margin.data), 0f);
		// a negative dimension keeps its sign
		assertEquals(-4f, TypedValue.complexToFloat(new DimenParser(null, null).parseDimen("-4dp").data), 0f);
		// an item another inflater added without an id stays beside the translated ones
		Menu menu = new RoboMenu(app);
		menu.add("Extra");
		// The factory's menu inflater is cast to LocalizedMenuInflater so that translateMenu can
		// be called on it later.
		LocalizedMenuInflater menus = (LocalizedMenuInflater) InflaterFactory.createMenuInflater(app);
		menus.inflate(R.menu.main_menu, menu);
		assertEquals("Angebote", menu.findItem(R.id.mainMenuOffers).getTitle());
		// The EULA text read through the wrapper also comes from the pack.
		assertTrue(SdkHelper.readEulaText(localized).contains("Nutzungsbedingungen"));
		// what the pack lacks comes from the built-in language
		assertEquals("Redeem for %s points", res.getString(R.string.flyer_push_reward_redeem));
		// an AppCompat screen inflates its layouts in the pack's language, the offer list's rows too
		FeaturedOffersActivity featured = Robolectric.buildActivity(FeaturedOffersActivity.class).setup().get();
		assertEquals("Anmelden", ((TextView) featured.findViewById(R.id.loginButton)).getText().toString());
		ListView offers = (ListView) featured.findViewById(R.id.featuredList);
		// The list rows fill in after the screen is set up, so the test waits for at least one
		// before switching language.
		runUntil(() -> offers.getChildCount() > 0);

		Outcome english = new Outcome();
		locales.loadLocale(app, 1, english);
		runUntil(() -> english.loaded == 1);
		// The first listener is not called again by the second load.
		assertEquals(1, german.loaded);
		// The wrapper built earlier now answers in the built-in language, so it does not keep the
		// resources of the pack it was made under.
		assertEquals("Yes", localized.getResources().getString(R.string.dialog_yes_button));
		// the menu's own items take back their built-in titles; the other item stays
		menus.translateMenu(menu);
		assertEquals("Offers", menu.findItem(R.id.mainMenuOffers).getTitle());
		// The count of four includes the item added before inflating.
		assertEquals(4, menu.size());
	}

	@Test
	public void aFailedDownloadReachesTheListener() throws Exception {
		Outcome outcome = new Outcome();
		// Pack 9 cannot be downloaded, so onRelease is called once and refresh never.
		locales.loadLocale(app, 9, outcome);
		runUntil(() -> outcome.failed == 1);
		assertEquals(0, outcome.loaded);
		// The current locale stays at 1 after the failed attempt.
		assertEquals(1, locales.getCurrentLocale());
		// with no pack on disk a raw text comes from the built-in language
		Resources missing = LocaleResourcesFactory.getInstance().getResources(app.getResources(), 9);
		// A first byte other than -1 shows that the raw EULA resource still has content, taken
		// from the built-in language.
		assertTrue(missing.openRawResource(R.raw.zee_eula).read() != -1);
	}

	@Test
	public void resourcesComeOnceTheStoragePrefixIsSetAfterTheFactory() throws Exception {
		// The order matters here: the factory is created first and the storage prefix is set only
		// afterwards, and built-in strings must still be served.
		reset();
		LocaleResourcesFactory.getInstance();
		LocaleManager.getInstance().setStoragePrefix(app.getDir("locales", Context.MODE_PRIVATE).getAbsolutePath());
		assertEquals("Yes", new LocalizedContextWrapper(app).getResources().getString(R.string.dialog_yes_button));
	}
}
