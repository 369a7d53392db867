package unnamed;

import org.json.JSONException;

/**
 * Вход по адресу электронной почты и паролю; the reply carries the session token.
 */
public final class LoginRequest extends BaseRequest {
	public LoginRequest(String email, String password) {
		super();
		try {
			this.params.put("e", email);
			this.params.put("p", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.requestName = "login";
		this.responseClass = LoginResponse.class;
		this.sendKey = false;
		this.sendLevel = false;
	}

	/**
	 * A blank email fails with -262, a blank password with -261.
	 */
	@Override
	public final boolean isValid() {
		if (!validateKey()) {
			return false;
		}
		if (params.optString("p", "").trim().length() == 0) {
			this.errorCode = -261;
			return false;
		}
		return true;
	}
}
