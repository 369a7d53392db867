package unnamed;

/**
 * Ответ на регистрацию: the session token.
 */
public class RegisterResponse extends ApiResponse {
	public String getToken() {
		return part().optString("_k", null);
	}
}
