package com.norrivik.engine;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Drives the native engine on the GL thread: the surface size, one engine step per frame (between
 * the activity's tick listeners), pause, resume, input and the profile reload. Every method here
 * runs on the GL thread.
 */
public class Renderer implements GLSurfaceView.Renderer {

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeInit(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		EngineActivity.fireBeginTick();
		nativeRender();
		EngineActivity.fireEndTick();
	}

	void handlePause() {
		nativeOnPause();
	}

	void handleResume() {
		nativeOnResume();
	}

	/**
	 * action is MotionEvent's ACTION_DOWN, ACTION_UP, ACTION_MOVE or ACTION_CANCEL, for the
	 * pointers given.
	 */
	void handleTouch(int action, int[] ids, float[] xs, float[] ys) {
		nativeTouch(action, ids, xs, ys);
	}

	void handleKeyDown(int keyCode) {
		nativeKeyDown(keyCode);
	}

	void handleInsertText(String text) {
		nativeInsertText(text);
	}

	void handleDeleteBackward() {
		nativeDeleteBackward();
	}

	/**
	 * The engine reads its profile from the store again, after a restore or an import.
	 */
	public void reloadProfile() {
		nativeReloadProfile();
	}

	native private static void nativeInit(int width, int height);
	native private static void nativeRender();
	native private static void nativeOnPause();
	native private static void nativeOnResume();
	native private static void nativeTouch(int action, int[] ids, float[] xs, float[] ys);
	native private static void nativeKeyDown(int keyCode);
	native private static void nativeInsertText(String text);
	native private static void nativeDeleteBackward();
	native private static void nativeReloadProfile();
}
