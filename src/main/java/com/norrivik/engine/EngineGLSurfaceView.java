package com.norrivik.engine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The game's GL view. It runs the engine's Renderer and hands touch, key and text input to it on
 * the GL thread; while disabled (the wait screen) it takes no input.
 */
public class EngineGLSurfaceView extends GLSurfaceView {
	private com.norrivik.engine.Renderer mRenderer;

	public EngineGLSurfaceView(Context context) {
		super(context);
		init();
	}

	public EngineGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setEGLContextClientVersion(2);
		setFocusableInTouchMode(true);
		// The game view holds the focus, so that Back and Menu reach the engine through onKeyDown.
		requestFocus();
	}

	/**
	 * Disabling (the wait screen) takes the focus away; enabled again, the game view takes it back.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled)
			requestFocus();
	}

	public void setEngineRenderer(com.norrivik.engine.Renderer renderer) {
		mRenderer = renderer;
		setRenderer(renderer);
	}

	/**
	 * The hidden field whose text edits go to the engine.
	 */
	public void setCocos2dxEditText(EngineEditText editText) {
		editText.mView = this;
	}

	@Override
	public void onPause() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.handlePause();
			}
		});
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.handleResume();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || mRenderer == null)
			return false;
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_POINTER_DOWN)
			action = MotionEvent.ACTION_DOWN;
		else if (action == MotionEvent.ACTION_POINTER_UP)
			action = MotionEvent.ACTION_UP;
		// A pointer that goes down or up is given alone; a move or cancel gives every pointer.
		boolean one = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP;
		int first = one ? event.getActionIndex() : 0;
		int count = one ? 1 : event.getPointerCount();
		final int[] ids = new int[count];
		final float[] xs = new float[count];
		final float[] ys = new float[count];
		for (int i = 0; i < count; i++) {
			ids[i] = event.getPointerId(first + i);
			xs[i] = event.getX(first + i);
			ys[i] = event.getY(first + i);
		}
		final int engineAction = action;
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.handleTouch(engineAction, ids, xs, ys);
			}
		});
		return true;
	}

	/**
	 * Back and menu go to the engine; other keys take their usual way.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		if (!isEnabled() || mRenderer == null
				|| (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU))
			return super.onKeyDown(keyCode, event);
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.handleKeyDown(keyCode);
			}
		});
		return true;
	}

	void insertText(final String text) {
		if (isEnabled() && mRenderer != null)
			queueEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.handleInsertText(text);
				}
			});
	}

	void deleteBackward() {
		if (isEnabled() && mRenderer != null)
			queueEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.handleDeleteBackward();
				}
			});
	}
}
