package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Базовый класс для всех запросов к серверу.
 */
public abstract class BaseRequest {
	/**
	 * Also the key of error JSON. If null, appendJson writes nothing for this request.
	 */
	protected String requestName;
	/**
	 * Класс ответа, который должен быть инстанцирован при приёме
	 */
	protected Class<? extends ApiResponse> responseClass;

	/**
	 * Defaults: token and level are added, geo is not. Subclasses change these in their
	 * constructor or in initialize().
	 */
	protected boolean sendKey = true;
	protected boolean sendLevel = true;
	protected boolean sendGeo = false;
	/**
	 * true, если ответ доставляется в потоке обработки, а не в главном потоке
	 */
	protected boolean syncDelivery = false;
	/**
	 * JSON-инстанция (строка запроса с параметрами)
	 */
	protected SizeJsonObject params = new SizeJsonObject();


	protected int errorCode = 0;

	/**
	 * Список слушателей, которые будут уведомлены о результате обработки запроса
	 */
	private ArrayList<ResponseCallback> listeners = new ArrayList<ResponseCallback>();
	/**
	 * When true, metaData must be set before toJsonString(); RequestManager.send does this.
	 */
	protected boolean hasMeta = true;

	private RequestMetaData metaData = null;

	protected BaseRequest(){
		// Runs after this class's field initializers, so values set in initialize() override the
		// defaults above. Subclass fields are not yet initialized.
		this.initialize();
	}

	public final String getRequestName(){return this.requestName;}

	/**инициализация дочерних классов*/
	protected void initialize() {}

	protected final boolean validateKey(){
		return validateKeyWithError(-262);
	}

	protected final boolean validateKeyWithError(int error){
		// A missing "e" counts as empty. A value that is blank after trimming fails with the given
		// code.
		String key =params.optString("e", "").trim();
		if(key.length() == 0){
			this.errorCode = error;
			return false;
		}
		return true;
	}

	public final boolean isSyncDelivery() {
		return syncDelivery;
	}

	final void setMetaData(RequestMetaData metaData) {
		this.metaData = metaData;
	}

	public final boolean hasMeta(){
		return hasMeta;
	}

	/**
	 * Регистрация уведомляемых классов
	 * @param listener слушатель результата
	 * @return хеш-код запроса
	 */
	public final int addListener(ResponseCallback listener){
		// Duplicates are allowed. The returned hash code is the same for every listener of this
		// request.
		this.listeners.add(listener);
		return this.hashCode();
	}

	/**
	 * Подготовка запроса к отправке
	 * @return true, если запрос может быть отправлен
	 */
	public boolean send(){
		return this.prepareAndValidate();
	}

	protected final boolean prepareAndValidate(){
		// Parameters are modified in place. Repeating the call overwrites the same keys.
		if(this.sendKey){
			//Добавление ключа сессии в запрос
			String key = ProfileManager.getInstance().getToken();
			if(key != null){
				try {
					this.params.put("_k", key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
//		Добавление текущего уровня и гео-данных, если нужны
		int currentLevel = LocaleManager.getInstance().getCurrentLocale();
		// A level of 0 is treated as unset and is not sent.
		if(sendLevel && currentLevel != 0){
			try {
				this.params.put("_l",currentLevel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(sendGeo){
			try {
				this.params.put("g", ServerConfig.getToken());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

//		Ошибки
		if (!this.isValid()) {
			int errorCode = this.errorCode;
			// Fallback when the subclass set no specific code.
			if (errorCode == 0) errorCode = -259; // ошибочный запрос
			this.failWith(errorCode);
			return false;
		}
		return true;
	}

	/**
	 * Проверка работоспособности запроса перед выполнением
	 * @return true, если запрос может быть выполнен
	 */
	public abstract boolean isValid();

	/**
	 * Построение json-ответа для возврата ошибки
	 * @param error Код ошибки
	 * @return json-ответ
	 */
	public final JSONObject buildErrorJson(int error){
		// Shape: {"<requestName>":{"_e":error}}. A null requestName makes put fail, and {} is
		// returned.
		JSONObject toReturn = new JSONObject();

		try {
			JSONObject err = new JSONObject();
			err.put("_e", error);

			toReturn.put(this.requestName, err);

		} catch (JSONException e) {
		}

		return toReturn;
	}

	/**
	 * Передаёт ответ слушателям, которые его ждут
	 *
	 * @param response ответ
	 */
	public final void dispatch(ApiResponse response){
		// Listeners are called on the current thread in reverse order of registration, so the last
		// one added runs first.
		if(this.listeners.size() <= 0)return;
		if (response.isSuccess()){
			for(int i = this.listeners.size()-1; i >= 0; i--){
				ResponseCallback current = this.listeners.get(i);
				current.onResult(response);
			}
		}else{
			for(int i = this.listeners.size()-1; i >= 0; i--){
				ResponseCallback current = this.listeners.get(i);
				current.onError(response);
			}
		}
	}

	public final void failWith(int error){
		JSONObject errorJson = this.buildErrorJson(error);
		// A plain ApiResponse is used here, not responseClass, so listeners receive the base type
		// on errors.
		ApiResponse response = new ApiResponse();
		response.setRequestName(this.requestName);
		response.parse(errorJson);
		this.dispatch(response);
	}

	/**
	 * Выстраивание отдельного запроса по принципу json
	 * @param total Сформированная строка запроса
	 * @return Обновленная строка запроса с учетом текущего запроса
	 */
	protected StringBuilder appendJson(StringBuilder total){

		if (this.requestName != null){
			if(this.hasMeta)
				total.append(",");

			// Example: {"meta":{...},"gpl":{...}} with meta, or {"gpl":{...}} without.
			total.append("\"" + this.requestName + "\":").append(this.params);	
		}
		return total;
	}

	/**
	 * Формирование содержимого запроса к серверу в формате json из заданных параметров
	 * @return Строка запроса к серверу
	 */
	public final String toJsonString(){
		StringBuilder toReturn = new StringBuilder();

		//Вывод в строку метаданных для запроса
		toReturn.append("{");

		// Precondition: metaData must be set when hasMeta is true, otherwise this throws.
		if(this.hasMeta)
			toReturn.append("\"meta\":").append(this.metaData.meta);

		toReturn = appendJson(toReturn);

		toReturn.append("}");

		return toReturn.toString();
	}


	/**
	 * Обработка ответа, полученного от сервера
	 * @param response Полученный json-ответ
	 */
	protected final void parseResponse(JSONObject response){
		try {
			// A null response dispatches nothing.
			if(response != null){
				// responseClass needs an accessible no-argument constructor, otherwise
				// MessageException is thrown.
				ApiResponse model = this.responseClass.newInstance();
				model.setRequestName(this.requestName);
				model.parse(response);

				// Sync requests are dispatched on the calling thread; others are posted to the
				// main looper.
				if(this.syncDelivery){
					this.dispatch(model);
				}
				else{
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new DeliverTask(this, model));
				}
			}
		} catch (InstantiationException e) {
			Log.e("ZRRequestManager", "Невозможно создать объект ассоциированного класса ответа: " + this.responseClass);
			throw new MessageException("Невозможно обработать ответ от сервера: " + e.getMessage());
		} catch (IllegalAccessException e) {
			Log.e("ZRRequestManager", "Неверный вызов конструктора: " + e.toString());
			throw new MessageException("Невозможно обработать ответ от сервера: " + e.getMessage());
		}
	}
}
