/*
 * Checks DeviceFingerprint. Its JSON carries the screen width as rw, the client key as mw and the
 * available storage as fd. Its fingerprint is the given prefix, a slash and 32 lowercase hex
 * digits, and it is the same for equal inputs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.util.DisplayMetrics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceFingerprintTest {

	@Test
	public void sendsScreenAndClientKeyAndHashesThemWithPrefix() throws Exception {
		DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		DeviceFingerprint fp = new DeviceFingerprint(metrics, "key", "pre");
		JSONObject json = fp.toJson();
		assertEquals(metrics.widthPixels, json.getInt("rw"));
		assertEquals("key", json.getString("mw"));
		assertTrue(fp.fingerprint().matches("pre/[0-9a-f]{32}"));
		assertEquals(fp.fingerprint(), new DeviceFingerprint(metrics, "key", "pre").fingerprint());
		// the free storage is read when the fingerprint is made
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 200);
		// registerStats takes total, free and available blocks (1000, 300, 200). fd equals the 200
		// available blocks times the block size, and it is read only by a fingerprint created
		// after registering.
		assertEquals(200L * ShadowStatFs.BLOCK_SIZE, new DeviceFingerprint(metrics, "key", "pre").toJson().getLong("fd"));
	}
}
