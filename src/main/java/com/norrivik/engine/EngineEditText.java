package com.norrivik.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The hidden field that takes the soft keyboard's input for the engine: each edit goes to the GL
 * view set by EngineGLSurfaceView.setCocos2dxEditText, as deleted characters and inserted text.
 */
public class EngineEditText extends EditText {
	EngineGLSurfaceView mView;

	public EngineEditText(Context context) {
		super(context);
	}

	public EngineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (mView == null)
			return;
		for (int i = 0; i < lengthBefore; i++)
			mView.deleteBackward();
		if (lengthAfter > 0)
			mView.insertText(text.subSequence(start, start + lengthAfter).toString());
	}
}
