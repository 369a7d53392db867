package unnamed;

/**
 * Запрос начальных данных: the reply's meta carries the base URL and the points interval.
 */
public final class HomeRequest extends AlwaysValidRequest {
	public HomeRequest() {
		super();
		this.requestName = "ini";
		this.responseClass = Response.class;
	}
}
