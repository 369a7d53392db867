/*
 * Shows a text label that turns into an editable field on click and back again when editing ends.
 * Child 0 is the label and child 1 is the editor. Clicking the switcher moves to the editor and
 * focuses it. Gaining focus copies the label text into the editor and opens the keyboard. Losing
 * focus, which onKey forces on key-up of back, enter or menu, copies the text back, closes the
 * keyboard, shows the label and passes the text to completeListener.
 */
package com.telbevio.sdk.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import unnamed.TextConsumer;

/**
 * View which converts between text/edittext<br>
 * The listener is called when the text-field loses focus and when the back, enter or menu key is released
 * 
 * @see TextConsumer
 *
 */
public class EditSwitcher extends ViewSwitcher implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
	private InputMethodManager inputMethodManager;
	/**
	 * May stay null; onFocusChange checks for null before calling it.
	 */
	private TextConsumer completeListener;
	
	public EditSwitcher(Context context){
		super(context);
		initViews(context, null);
	}
	
	public EditSwitcher(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews(context, attrs);
	}
	
	/**
	 * Writes only the label at child 0; the editor picks the text up the next time it gains focus.
	 */
	public void setText(CharSequence text){
		TextView textView = (TextView)getChildAt(0);
		textView.setText(text);
	}
	
	public void setOnCompleteListener(TextConsumer listener){
		completeListener = listener;
	}

	@Override
	public void onClick(View v) {
		showNext();
		View currentView = getCurrentView();
		currentView.requestFocus();
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText editText = (EditText)v;
		// Only the editor at child 1 registers this listener, so the cast holds.
		if(!hasFocus){
			String text = editText.getText().toString();
			TextView textView = (TextView)getChildAt(0);
			textView.setText(text);
			
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			
			// With two children, showNext here goes back to the label.
			showNext();
			
			if(completeListener != null){
				// Passes the editor's own Editable, not the String copied to the label.
				completeListener.accept(editText.getText());
			}
		}
		else {
			TextView textView = (TextView)getChildAt(0);
			CharSequence text = textView.getText();
			editText.setText(text);
			// Puts the cursor after the last character, e.g. at 5 for "hello".
			editText.setSelection(text.length());
			
			inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_MENU){
			// Only key-up ends the edit. The field then loses focus, which shows the label again and
			// calls the listener once.
			if(event.getAction() == KeyEvent.ACTION_UP){
				v.clearFocus();
			}
		}
		// Returning false lets the editor's default key handling still run.
		return false;
	}
	
	/**
	 * Both children get the same attrs, so styling from XML applies to the label and to the
	 * editor.
	 */
	private void initViews(Context context, AttributeSet attrs){
		addView(new TextView(context, attrs));
		EditText editText = new EditText(context, attrs);
		editText.setOnFocusChangeListener(this);
		editText.setOnKeyListener(this);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		addView(editText);
		// The click listener is set on the switcher itself, not on the children.
		setOnClickListener(this);
		
		inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
