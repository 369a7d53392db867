package com.norrivik.engine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrivik.promo.PromoCodeServer;
import stubs.server.RewardsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the program in its host, Robolectric. The rewards and promo code server stand-ins
 * start on loopback, the App is created from the manifest, the launcher activity goes through create,
 * start and resume, and the view tree is printed (class, id, text, visibility); the screen is
 * saved as target/screen.png. Not a test: run it with mvn test -Dtest=ProgramStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
	private static PromoCodeServer promo;

	@BeforeClass
	public static void startServers() throws Exception {
		System.out.println("rewards server: " + RewardsServer.shared());
	}

	@Test
	public void start() throws Exception {
		String promoUrl = RuntimeEnvironment.getApplication().getString(R.string.promo_code_url);
		promo = new PromoCodeServer(Uri.parse(promoUrl).getPort(), EngineActivity.getPromocode()).start();
		System.out.println("promo code server: " + promoUrl);

		// An installed APK is signed; the host's package is not, so it gets a signing certificate.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.signatures = new Signature[] { new Signature("0123456789abcdef") };
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).create().start().resume().visible().get();
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		print(root, "");
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png");
	}

	@AfterClass
	public static void stopServers() {
		if (promo != null)
			promo.stop();
	}

	private static void print(View v, String indent) {
		String id = "";
		if (v.getId() != View.NO_ID) {
			try {
				id = " @" + v.getResources().getResourceEntryName(v.getId());
			} catch (Exception exc) {
				id = " #" + v.getId();
			}
		}
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		String visibility = v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
		System.out.println(indent + v.getClass().getName() + id + text + visibility);
		if (v instanceof ViewGroup && v.getVisibility() != View.GONE)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
