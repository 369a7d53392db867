package unnamed;

/**
 * Ответ со списком языков.
 */
public class LanguageListResponse extends ApiResponse {
	public StringList<NamedEntry> getItems() {
		return getList("it", NamedEntry.class);
	}
}
