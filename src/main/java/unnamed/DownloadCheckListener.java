package unnamed;

import android.os.Message;

final class DownloadCheckListener implements ResponseCallback {
	private LanguageDownloadThread owner;
	
	DownloadCheckListener(LanguageDownloadThread owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(ApiResponse result) {
	    String uri = ((LanguagePackResponse)result).getUrl();
	    int version = ((LanguagePackResponse)result).getVersion();
	    // if the locale is already downloaded and its version is unchanged then just point to the existing language pack
	    if(LocaleManager.getInstance().isLocaleReady(owner.languageId, version)) {
	    	owner.handler.sendEmptyMessage(2);
	    } else {
	    	Message msg = owner.handler.obtainMessage(1);
	    	msg.obj = uri;
	    	msg.arg1 = version;
	    	owner.handler.sendMessage(msg);
	    }
	}

	@Override
	public void onError(ApiResponse result) {
	    owner.handler.sendEmptyMessage(-1);
	}
	
}
