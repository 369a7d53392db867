/*
 * Listener that RequestManager.send attaches to each request it sends on. On success it clears
 * secondary profile data after two request types, then applies server settings found in the
 * response's additional data: a new base URL from "u" and the points send timeout in seconds from
 * "psr". Errors are ignored.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

 final class SessionListener implements ResponseCallback {

	private final BaseRequest request;

	SessionListener(RequestManager manager, BaseRequest request){
		this.request = request;
	}

	@Override
	public final void onResult(ApiResponse response) {

		//Класс запроса
		Class<?>requestClass = request.getClass();

		/**
		 * Очистка данных профиля при определённых запросах
		 */
		if (requestClass == UupRequest.class || requestClass == AlwaysValidRequest.class){
			ProfileManager.getInstance().clearSecondary();
		}

		JSONObject additionl = response.getAdditionalData();
		if(additionl != null) {
			if(additionl.has("u")){
				try {
					ServerConfig.setBaseUrl(additionl.getString("u"));
				} catch (JSONException e) {
				}
			}
			if(additionl.has("psr")){
				try {
					RequestManager.pointsSendTimeout = additionl.getInt("psr");
				} catch (JSONException e) {
				}
			}
		}
	}

	@Override
	public final void onError(ApiResponse responses) {
	}
}
