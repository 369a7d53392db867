package com.telbevio.sdk.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import unnamed.BaseRequest;
import unnamed.ProfileManager;
import unnamed.RequestManager;
import unnamed.ResponseCallback;
import unnamed.ApiResponse;
import unnamed.SdkHelper;

/**
 * Test helpers for the SDK screens: waiting for its replies, starting
 * the activity that the app started last, and logging a catalogue user in.
 */
final class Screens {

	private Screens() {
	}

	/** Runs the main looper until the condition holds, while the requests run on their threads. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The intent the given activity started next, checked to be for the expected class. */
	static Intent next(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(String.valueOf(intent), intent != null && expected.getName().equals(intent.getComponent().getClassName()));
		return intent;
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static View view(Activity activity, String id) {
		return activity.findViewById(SdkHelper.getResourceId(activity, "id", id));
	}

	static void login(String email, String password) throws InterruptedException {
		final Reply reply = new Reply();
		ProfileManager.getInstance().login(email, password, reply);
		await(() -> reply.done && ProfileManager.getInstance().hasProfile());
	}

	/** Sends the request and waits for its successful reply. */
	static void send(BaseRequest request) throws InterruptedException {
		final Reply reply = new Reply();
		request.addListener(reply);
		RequestManager.getInstance().send(request);
		await(() -> reply.done);
	}

	private static final class Reply implements ResponseCallback {
		boolean done;

		@Override
		public void onResult(ApiResponse response) {
			done = true;
		}

		@Override
		public void onError(ApiResponse response) {
			throw new AssertionError(response.getErrorMessage());
		}
	}
}
