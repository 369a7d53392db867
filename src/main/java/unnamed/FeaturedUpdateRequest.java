package unnamed;

/**
 * Запрос ссылки на восстановление пароля.
 */
public final class FeaturedUpdateRequest extends AlwaysValidRequest {
	public FeaturedUpdateRequest() {
		super();
		this.requestName = "pwd";
		this.responseClass = UrlResponse.class;
		this.sendKey = false;
	}
}
