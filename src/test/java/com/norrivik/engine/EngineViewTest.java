/*
 * Checks that input on EngineGLSurfaceView and its EngineEditText reaches the engine as native
 * calls, in order, and that a disabled view passes on neither touches nor text. The calls arrive
 * from the GL thread, so receivedAfter polls the engine's call log before the comparison.
 */
package com.norrivik.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.engine.NativeEngine;
import unnamed.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class EngineViewTest extends FreshStart {

	/**
	 * Waits up to 200 × 10 ms, about 2 s, for count calls after index from. It then returns
	 * everything from that index on, even if fewer arrived, so a missing call shows up in the
	 * assertion.
	 */
	private static List<String> receivedAfter(int from, int count) throws InterruptedException {
		for (int i = 0; i < 200 && NativeEngine.received().size() < from + count; i++)
			Thread.sleep(10);
		List<String> received = NativeEngine.received();
		return received.subList(from, received.size());
	}

	@Test
	public void touchKeysAndTextReachTheEngineOnTheGlThreadUnlessDisabled() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.game);
		EngineGLSurfaceView view = (EngineGLSurfaceView) activity.findViewById(R.id.engine_game_view);
		EngineEditText edit = (EngineEditText) activity.findViewById(R.id.engineEditText);
		view.setEngineRenderer(new Renderer());
		view.setCocos2dxEditText(edit);
		int from = NativeEngine.received().size();

		long t = SystemClock.uptimeMillis();
		// While the view is disabled, the touch and the "x" text produce no native call, so the
		// expected list starts with the enabled touch.
		view.setEnabled(false);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		edit.setText("x");
		view.setEnabled(true);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 15, 25, 0));
		assertTrue(view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		edit.setText("ab");
		edit.getText().delete(1, 2);

		// Action 0 is ACTION_DOWN and 2 is ACTION_MOVE, followed by pointer 0 and its x:y
		// position; 4 is KEYCODE_BACK. setText("ab") first deletes the old "x", then inserts "ab",
		// and delete(1, 2) causes the last backward delete.
		assertEquals(Arrays.asList("nativeTouch(0,0:10:20)", "nativeTouch(2,0:15:25)", "nativeKeyDown(4)",
				"nativeDeleteBackward()", "nativeInsertText(ab)", "nativeDeleteBackward()"), receivedAfter(from, 6));
	}
}
