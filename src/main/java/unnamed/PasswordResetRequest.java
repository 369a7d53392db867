/*
 * Builds the "pwd" request, sent without the key, with the reply read as UrlResponse.
 */
package unnamed;

/**
 * Запрос ссылки на восстановление пароля.
 */
public final class PasswordResetRequest extends AlwaysValidRequest {
	public PasswordResetRequest() {
		super();
		this.requestName = "pwd";
		this.responseClass = UrlResponse.class;
		this.sendKey = false;
	}
}
