package unnamed;

/**
 * Запрос начальных данных: the reply's meta carries the base URL and the points interval.
 */
public final class InitRequest extends AlwaysValidRequest {
	public InitRequest() {
		super();
		this.requestName = "ini";
		this.responseClass = Response.class;
	}
}
