package unnamed;

/**
 * Запрос списка стран с городами на текущем языке.
 */
public final class CountryListRequest extends AlwaysValidRequest {
	public CountryListRequest() {
		super();
		this.requestName = "cnt";
		this.responseClass = CountryListResult.class;
		this.sendKey = false;
	}
}
