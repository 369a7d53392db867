package unnamed;

import android.net.wifi.WifiInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * Класс формирования заголовка запроса с meta данными
 */
public final class RequestMetaData{

	JSONObject meta;

	/***
	 * Конструктор для создания meta данных
	 * @param key идентификатор сессии
	 * @param info информация о WiFi соединении
	 * @param deviceId устройства
	 * @param sdkVersion версия SDK
	 */
	public RequestMetaData(String key, int currentLocale, DisplayMetrics displayMetrics, WifiInfo info, String deviceId, String sdkVersion)
	{
		// Built on each send. If a put fails, keys added before it stay and the rest are missing.
		meta = new JSONObject();

		try
		{
			String mac = null;
			// Both mac and deviceId may be null, and are passed to the fingerprint as they are.
			if(info != null) mac = info.getMacAddress();
			DeviceFingerprint fp = new DeviceFingerprint(displayMetrics, mac, deviceId);

			meta.put("aid", 2);
			meta.put("sid", ServerConfig.getApiKey());
			meta.put("sbv", sdkVersion);
			meta.put("did", fp.fingerprint());
			meta.put("dp", "Android");
			meta.put("dpv", Build.VERSION.RELEASE);
			meta.put("dm", Build.MODEL);
			meta.put("dmf", Build.MANUFACTURER);

			meta.put("h", fp.toJson());

			meta.put("g", ServerConfig.getToken());
			// org.json removes a key whose value is null, so "_k" is left out when there is no
			// token.
			meta.put("_k", key);
			meta.put("_l", currentLocale);
		}
		catch(JSONException e){
			Log.e("ZRRequestMetaData", "Ошибка формирования мета данных: " + e.toString());
		}
	}

}
