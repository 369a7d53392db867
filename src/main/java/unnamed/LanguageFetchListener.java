package unnamed;

import android.os.Message;

/**
* Handles the language list result: a suitable level is loaded,
* otherwise the settings request is tried next.
*/
final class LanguageFetchListener implements ResponseCallback {
	private LanguageSelectorThread owner;
					
	LanguageFetchListener(LanguageSelectorThread owner) {
			this.owner = owner;
	}

	@Override
	public void onResult(ApiResponse result) {
		int locale = ((LevelResponse)result).getLevel();
		// no suitable locale in the list, ask the settings request
		if(locale == 1) {
			owner.handler.sendEmptyMessage(2);
		} else {
			Message msg = owner.handler.obtainMessage(0, locale, 0);
			owner.handler.sendMessage(msg);					
		}
	}

	@Override
	public void onError(ApiResponse result) {
		owner.handler.sendEmptyMessage(2);
	}
}
