package unnamed;

import android.util.Log;

import org.json.JSONException;

/**
 * Запрос на регистрацию пользователя
 */
public class RegisterRequest extends UserDataRequest {


	protected RegisterRequest() {
		// BaseRequest's constructor calls initialize() below, which sets the name, response class
		// and flags.
		super();
	}
	/**
	 * Установка адреса регистрируемого пользователя или используемый для авторизации
	 * @param email Адрес электронной почты
	 */
	public final void setEmail(String email){
		try {
			// "e" is the key validateKey() in BaseRequest checks for a non-blank value.
			params.put("e", email);
		} catch (JSONException e) {
			Log.e("ZRRegisterRequest", e.toString());
		}
	}

	/**
	 * Устанавливает имя зарегистрированного пользователя или используемого для авторизации
	 * @param login Имя пользователя
	 */
	public final void setUserName(String login){
		try {
			params.put("a", login);
		} catch (JSONException e) {
			Log.e("ZRRegisterRequest", e.toString());
		}
	}

	@Override
	public boolean isValid() {
		if(super.isValid())
			return true;
		errorCode = -261;
		return false;
	}

	/**
	 * Валидация имени пользователя
	 * @return true, если имя пользователя задано, иначе устанавливает код ошибки
	 */
	protected final boolean validateUserName(){
		boolean result = true;
		// optString returns "" for a missing key, so an absent name and a blank one both fail.
		String tmp = params.optString("a");
		if(tmp != null){
			tmp = tmp.trim();
		}
		if(tmp == null || tmp.length() <= 0) {
			errorCode = -268435479; // задано неправильное имя пользователя
			result = false;
		}
		return result;
	}

	@Override
	protected final void initialize(){
		this.requestName = "reg";
		this.responseClass = RegisterResponse.class;
		// No session token is attached, but the current level is.
		this.sendKey = false;
		this.sendLevel = true;
	}
}
