/*
 * Checks ProfileManager's login errors and the stored filter lists, with RequestManagerTest.bind
 * run before each test. login turns the callback-based login into a direct result through
 * RequestManagerTest.Reply and its await. The filter test waits on AppStorage's callback by
 * running the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileManagerTest {

	private ProfileManager manager;

	@Before
	public void setUp() throws Exception {
		RequestManagerTest.bind();
		manager = ProfileManager.getInstance();
	}

	private ApiResponse login(String email, String password) throws Exception {
		RequestManagerTest.Reply reply = new RequestManagerTest.Reply();
		manager.login(email, password, reply);
		return reply.await();
	}

	@Test
	public void wrongPasswordAndUnknownEmailGiveTheMappedCodes() throws Exception {
		assertEquals(-261, login("holly@example.com", "nope").getErrorCode());
		assertEquals(-262, login("nobody@example.com", "x").getErrorCode());
		// checked before sending
		assertEquals(-262, login(" ", "x").getErrorCode());
		// A blank email gets the unknown-email code -262, and an empty password gets the
		// wrong-password code -261. After these four failures, no profile exists.
		assertEquals(-261, login("holly@example.com", "").getErrorCode());
		assertFalse(manager.hasProfile());
	}

	@Test
	public void filterListsAreFetchedOnceAndStored() throws Exception {
		AppStorage storage = DatabaseHelper.getDatabase(org.robolectric.RuntimeEnvironment.getApplication());
		final AtomicReference<FilterRepository> result = new AtomicReference<FilterRepository>();
		Callback<FilterRepository> callback = new Callback<FilterRepository>() {
			@Override
			public void onResult(FilterRepository repository) {
				result.set(repository);
			}
		};
		storage.setFilterStoreCallback(callback);
		// The loop runs up to 1000 rounds of idling plus a 10 ms sleep, about 10 s, for the first
		// fetch to deliver.
		for (int i = 0; i < 1000 && result.get() == null; i++) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		FilterRepository filters = result.get();
		assertNotNull(filters);
		assertFalse(filters.getBrands().isEmpty());
		assertFalse(filters.getOffers().isEmpty());
		assertFalse(filters.getLocations().isEmpty());
		assertFalse(filters.getCategories().isEmpty());

		result.set(null);
		// The second registration answers with the same stored repository before returning, since
		// the result is read without running the looper.
		storage.setFilterStoreCallback(callback);
		assertEquals(filters, result.get());

		filters.setBrandSelected(filters.getBrands().get(0), true);
		// Selecting the first brand makes it the first selected brand, compared by id.
		assertEquals(filters.getBrands().get(0).id, filters.getSelectedBrands().get(0).id);
	}
}
