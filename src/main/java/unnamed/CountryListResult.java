package unnamed;

/**
 * Ответ со списком стран и их городов.
 */
public class CountryListResult extends ApiResponse {
	public StringList<Region> getItems() {
		return getList("it", Region.class);
	}
}
