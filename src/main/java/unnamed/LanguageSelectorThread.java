/*
 * Picks a language level for the device language and hands it to LocaleManager.loadLocale. Its
 * messages run on the main looper: 1 asks for the language list, and that listener replies 0 with
 * a level or 2 to try the settings request. The settings listener then replies 0 or 3. Code 0
 * loads the level and falls through to 3, which quits the thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public final class LanguageSelectorThread extends HandlerThread implements Handler.Callback {
	Handler handler;
	private Context context;
	
	/**
	 * Listener passed to LocaleManager.loadLocale() once a language is selected.
	 */
	private LocaleListener listener;
    
	/**
	 * @param context is the Context whose configuration gives the current language
	 * @param listener is notified after the language pack is loaded
	 */
	public LanguageSelectorThread(Context context, LocaleListener listener) {
		super("HandlerSelector");
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onLooperPrepared() {
		String language = getCurrentLanguage();
		// English devices keep the built-in resources, so nothing is requested and the thread
		// quits at once.
		if(LocaleResourceProvider.DEFAULT_LANGUAGE.equals(language)) {
			quit();
		} else {
			handler = new Handler(Looper.getMainLooper(), this);
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
		case 0: {
				// arg1 carries the level chosen by LanguageFetchListener or LanguageCheckCallback.
				int languageId = msg.arg1;
				LocaleManager.getInstance().loadLocale(context, languageId, listener);
			}
		case 3:			
			quit();
			break;
		case 1: {
	    		LanguageLevelRequest levelRequest = new LanguageLevelRequest(getCurrentLanguage());
	    		levelRequest.addListener(new LanguageFetchListener(this));
	    		RequestManager.getInstance().send(levelRequest);
	    	}
			break;
		case 2: {
			PlaylistRequest settingsRequest = new PlaylistRequest();
			settingsRequest.addListener(new LanguageCheckCallback(this));
			RequestManager.getInstance().send(settingsRequest);
		}
			break;
		}
		return true;
	}

	private String getCurrentLanguage() {
		return context.getResources().getConfiguration().locale.getLanguage();
	}
}
