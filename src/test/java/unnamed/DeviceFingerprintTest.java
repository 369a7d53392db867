package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.DisplayMetrics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
	}
}
