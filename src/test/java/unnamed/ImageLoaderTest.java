/*
 * Checks ImageLoader's caching and failure reporting. A first load fetches from a RewardsServer,
 * and a repeat of the same URL is served at once from memory. After the server is stopped and the
 * singletons are reset, the image still comes from disk. A missing image reaches the listener
 * instead. Outcome counts the LoadListener calls that the tests wait on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.RewardsServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest extends FreshStart {
	/**
	 * started counts onStart, shown counts onProgress and failed counts onComplete. The tests read
	 * an onProgress call as a shown image and onComplete as the failure report.
	 */
	static final class Outcome implements LoadListener {
		int started;
		int shown;
		int failed;

		@Override
		public void onStart() {
			started++;
		}

		@Override
		public void onComplete() {
			failed++;
		}

		@Override
		public void onProgress(int width, int height) {
			shown++;
		}
	}

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private ImageView load(String url, Outcome outcome) {
		ImageView view = new ImageView(activity);
		ImageLoader.getInstance().load(url, view, null, outcome);
		return view;
	}

	@Test
	public void loadsAServerImageThenServesItFromTheMemoryAndDiskCaches() throws Exception {
		RewardsServer server = RewardsServer.start();
		String url = server.url() + "/img/336699/40x30.png";
		Outcome outcome = new Outcome();
		ImageView first = load(url, outcome);
		runUntil(() -> outcome.shown == 1);
		assertNotNull(first.getDrawable());

		// the same URL and size again: at once, from memory
		assertNotNull(load(url, outcome).getDrawable());
		assertEquals(2, outcome.shown);
		// onStart stayed at one, so a memory hit skips the start notification, and the second load
		// was counted as shown before load returned.
		assertEquals(1, outcome.started);

		// after a restart, with the server gone, from the disk cache
		server.stop();
		// reset drops the loader singleton and its memory cache, and onCreate initializes the
		// application again. With the server stopped, the third load can only be served from the
		// disk cache.
		reset();
		RuntimeEnvironment.getApplication().onCreate();
		ImageView third = load(url, outcome);
		runUntil(() -> outcome.shown == 3);
		assertNotNull(third.getDrawable());
		assertEquals(0, outcome.failed);
	}

	@Test
	public void aFailedDownloadReachesTheListener() throws Exception {
		Outcome outcome = new Outcome();
		ImageView view = load(RewardsServer.shared() + "/img/none.png", outcome);
		// A path the server does not serve ends with one onComplete, no onProgress and no
		// drawable.
		runUntil(() -> outcome.failed == 1);
		assertEquals(0, outcome.shown);
		assertNull(view.getDrawable());
	}
}
