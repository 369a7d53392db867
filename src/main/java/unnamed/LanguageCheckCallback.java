package unnamed;

import android.os.Message;

/**
* Handles the settings result: a suitable level is loaded,
* otherwise level 1 ends the selection.
*/
final class LanguageCheckCallback implements ResponseCallback {
	private LanguageSelectorThread owner;
					
	LanguageCheckCallback(LanguageSelectorThread owner) {
			this.owner = owner;
	}

	@Override
	public void onResult(ApiResponse result) {
		int locale = ((LevelResponse)result).getLevel();
		// no suitable locale, keep the default one
		if(locale == 1) {
			owner.handler.sendEmptyMessage(3);
		} else {
			Message msg = owner.handler.obtainMessage(0, locale, 0);
			owner.handler.sendMessage(msg);					
		}
	}
	
	@Override
	public void onError(ApiResponse result) {
		owner.handler.sendEmptyMessage(3);
	}
}
