/*
 * Singleton that sends requests; init must run first to capture display metrics, system services
 * and a two-thread scheduler. send fails a request with -260 when offline, attaches metadata for
 * requests that want it and adds a SessionListener. It then queues requests with synchronous
 * delivery on the scheduler, or prepares the others and runs them in a background task against the
 * configured base URL. sendPoints adds points and time into static totals and sends them only
 * after a server-set timeout; sendAmount and sendLevelPanelRequest each wrap a single request.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.telbevio.sdk.TelbeVio;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Менеджер отправки запросов
 */
public final class RequestManager {
	/**
	 * Created lazily under the class lock in getInstance.
	 */
	private static RequestManager instance = null;

	private DisplayMetrics displayMetrics;
	private WifiManager wifiManager;
	private TelephonyManager telephonyManager;
	private ConnectivityManager connectivityManager;


	private static String sdkVersion;

	private ScheduledExecutorService scheduler;

	/**
	 * Private constructor for singleton
	 */
	private RequestManager() { }

	/**
	 * Получение экземпляра менеджера запросов
	 * @return экземпляр менеджера
	 */
	public static synchronized RequestManager getInstance() {
		if (instance == null) instance = new RequestManager();
		return instance;
	}

	/**
	 * Инициализация переменных отправителя запросов
	 * @param context Контекст
	 */
	public final void init(Context context) {
		// Before init runs, connectivityManager is null, so isNetworkAvailable catches the
		// exception and send fails the request with -260 instead of throwing.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);

		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		sdkVersion = "0.46.3273";
		// The two threads run requests with synchronous delivery, and their responses are
		// dispatched on these threads.
		scheduler = Executors.newScheduledThreadPool(2);
	}

	/**
	 * Основной метод отправки запросов.
	 * Добавляет meta-данные и слушатель сессии, затем отправляет запрос на сервер
	 * @param request Сам запрос
	 * @return Успешность отправки запроса
	 */
	public final boolean send(BaseRequest request){

		// failWith dispatches an error response to the listeners already added, so callers must
		// attach their listeners before calling send to receive it.
		if(!this.isNetworkAvailable()){
			// нет подключения к сети
			request.failWith(-260);
			return false;
		}
		/***
		 *  Если запрос должен содержать meta данные - добавляем их
		 */
		if(request.hasMeta()){
			// Token and locale are read again on each send, so the metadata matches the profile at
			// send time.
			String key = ProfileManager.getInstance().getToken();
			int currentLevel = LocaleManager.getInstance().getCurrentLocale();

			WifiInfo info = null;
			// Получение информации о беспроводном соединении
			if(wifiManager != null){
				info = wifiManager.getConnectionInfo();
			}
			//Определение идентификатора устройства
			String deviceId = null;
			// Either service may be missing; a null info or deviceId is passed on, and
			// RequestMetaData then leaves the MAC null.
			if(telephonyManager != null){
				deviceId = telephonyManager.getDeviceId();
			}

			RequestMetaData data = new RequestMetaData(key, currentLevel, this.displayMetrics, info, deviceId, sdkVersion);
			request.setMetaData(data);
		}

		// dispatch walks listeners from last to first, so this listener, added last, runs before
		// the caller's listeners.
		request.addListener(new SessionListener(this, request));

		if(request.isSyncDelivery()) {
			// send reports true as soon as the request is queued; the outcome reaches listeners
			// later.
			scheduler.submit(new RequestRunnable(request));
			return true;
		}

		RequestTask task = new RequestTask();
		// The base send adds the key, level and geo parameters and validates; when it fails it has
		// already dispatched an error (-259 by default), so returning false needs no further
		// report.
		if(!request.send())
			return false;

		task.setRequest(request);
		// Выполнение запроса в фоновом режиме
		task.execute(ServerConfig.getBaseUrl());
		
		return true;
	}

	/**
	 * State shared by sendPoints: startTime marks the last successful send (reset by
	 * PointsListener), pointsSendTimeout is in seconds and comes from the server's "psr" value via
	 * SessionListener, and points and pointsTime hold totals not yet sent.
	 */
	static Time startTime = new Time();
	static int pointsSendTimeout = 0;
	static int points = 0;
	static int pointsTime = 0;

	public final boolean sendPoints(int points, int time, ResponseCallback listener)
	{
		final String tag = "ZRRequestManager";

		Time now = new Time();
		now.setToNow();

		// Totals grow even when the send below is skipped, so they carry over to later calls until
		// a success resets them.
		RequestManager.points += points;
		RequestManager.pointsTime += time;

		Log.e(tag, "igp try: points=" + RequestManager.points + ",time=" + RequestManager.pointsTime);

		// A negative timeout from the server turns points sending off entirely.
		if (RequestManager.pointsSendTimeout < 0)
		{
			Log.e(tag, "igp fail: pointsSendTimeout < 0");
			return false;
		}

		// Example: with a timeout of 30 and 12,000 ms since startTime, 30,000 > 12,000, so nothing
		// is sent yet.
		long mills = now.toMillis(true) - startTime.toMillis(true);
		if (pointsSendTimeout * 1000 > mills)
		{
			Log.e(tag, "igp fail: timeout is not yet triggered");
			return false;
		}

		if( !TelbeVio.isAuthorized() )
		{
			// после разлогина не слать информцию о передвижении
			Log.e(tag, "igp fail: user is not authorized");
			return false;
		}

		// Nothing is sent while either total is zero, because the server would receive an empty
		// report.
		if (RequestManager.points == 0 || RequestManager.pointsTime == 0)
		{
			Log.e(tag, "igp fail: points or time are 0");
			return false;
		}

		PointsRequest request = new PointsRequest(RequestManager.points, RequestManager.pointsTime);

		// This listener resets the totals on success and forwards to no further callback.
		PointsListener listener_internal = new PointsListener(null);

		request.addListener(listener_internal);

		return send(request);
	}

	/**
	 * @return Текущее значение пунктов пользователя или -1, если не удалось определить
	 */
	public static int getPointsValue()
	{
		// Returns -1 when no profile info has been stored.
		UpdateResponse answer = ProfileManager.getInstance().getStoredInfo();
		return answer != null ? answer.getPoints() : -1;
	}

	public final boolean sendLevelPanelRequest(ResponseCallback listener)
	{
		LevelPanelRequest request = new LevelPanelRequest();

		if (listener != null)
			request.addListener(listener);

		return send(request);
	}

	public final boolean sendAmount(String productId, double sum, ResponseCallback listener)
	{
		final String tag = "ZRRequestManager";

		Log.e(tag, "ams try");

		// Purchase amounts are not reported while the user is logged out.
		if( !TelbeVio.isAuthorized() )
		{
			// после разлогина не слать информцию о покупке
			Log.e(tag, "ams fail: user is not authorized");
			return false;
		}

		AmsRequest request = new AmsRequest(productId, sum);

		AmsListener listener_internal = new AmsListener(null);
		request.addListener(listener_internal);

		return send(request);
	}

	/**
	 * Проверка наличия интернет-подключение
	 * @return Наличие интернет-подключения
	 */
	public final boolean isNetworkAvailable() {
		// Попытка определения соединения с интернетом
		try {
			// Any exception, such as a missing network-state permission, is treated as being
			// offline.
			NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) return true;
		} catch (Exception e) {
			Log.e("ZRRequestManager", "Невозможно определить состояние сети. Проверьте наличие разрешения ACCESS_NETWORK_STATE");
		}
		// Иначе, интернет-соединение отсутствует
		Log.v("ZRRequestManager", "Network status: OFFLINE");
		return false;
	}
}
