package unnamed;

/**
 * Ответ со ссылкой.
 */
public class UrlResponse extends ApiResponse {
	public String getUrl() {
		return part().optString("url", null);
	}
}
