package unnamed;

import android.os.Message;

final class DownloadSuccessListener implements ResponseCallback {
	
	private LanguageDownloadThread owner;

	DownloadSuccessListener(LanguageDownloadThread owner) {
		this.owner = owner;
	}

	/**
	 * Fetch was successful, retry a language download with the fetched language id.
	 */
	@Override
	public void onResult(ApiResponse result) {
		int newLanguageId = ((PlaylistResponse)result).getLanguageId();
	    Message msg = owner.handler.obtainMessage(0); 
		msg.arg1 = newLanguageId;
		owner.handler.sendMessage(msg);
	}
	
	/**
	 * Fetch has failed. Cancel language download.
	 */	
	@Override
	public void onError(ApiResponse result) {
	    owner.handler.sendEmptyMessage(-1);
	}

}
