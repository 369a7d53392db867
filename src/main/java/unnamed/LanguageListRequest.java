/*
 * Builds the "lng" request, sent without key or level and read as LanguageListResponse.
 */
package unnamed;

/**
 * Запрос списка языков.
 */
public final class LanguageListRequest extends AlwaysValidRequest {
	public LanguageListRequest() {
		super();
		this.requestName = "lng";
		this.responseClass = LanguageListResponse.class;
		this.sendKey = false;
		this.sendLevel = false;
	}
}
