package com.telbevio.sdk.locale;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MenuInflater;

import unnamed.LocalizedContextWrapper;
import unnamed.LocalizedInflaterFactory;
import unnamed.LocalizedMenuInflater;

/**
 * Builds inflaters whose context is wrapped to serve localized resources.
 */
public class InflaterFactory {
	private static final String packageName;
	//the name of the package this class lives in
	static {
		// getPackage() may return null depending on the class loader. The literal keeps the prefix
		// logic working then.
		String name = InflaterFactory.class.getPackage() != null
				? InflaterFactory.class.getPackage().getName() : "com.telbevio.sdk.locale";
		packageName = name;
	}
	

	public static LayoutInflater createInflater(Context context) {
		Context ctxWrapper;
		// A context that is already localized is not wrapped twice.
		if(context instanceof LocalizedContextWrapper) {
			ctxWrapper = context;
		} else {
			ctxWrapper = new LocalizedContextWrapper(context);
		}
		// The inflater is cloned from the application's, which carries no factory (an AppCompat
		// activity's has one that would be asked before ours), and bound to the wrapper.
		LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext()).cloneInContext(ctxWrapper);
		String[] values = packageName.split("\\.");
		if(values.length < 2) {
			throw new InflateException("Inflater package has wrong dot notation");
		}
		//we get here the prefix of our package from its first two parts
		StringBuilder builder = new StringBuilder(values[0]);
		// The prefix is the first two segments plus a dot: com.telbevio.sdk.locale gives
		// "com.telbevio.".
		builder.append('.').append(values[1]).append('.');
		String prefix = builder.toString();
		inflater.setFactory(new LocalizedInflaterFactory(inflater, prefix, (byte) 0));
		return inflater;
	}
	
	public static MenuInflater createMenuInflater(Context context) {
		// Unlike createInflater, this wraps the context every time.
		LocalizedContextWrapper ctxWrapper = new LocalizedContextWrapper(context);
		return new LocalizedMenuInflater(ctxWrapper);
	}
}
