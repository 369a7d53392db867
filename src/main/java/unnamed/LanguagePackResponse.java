package unnamed;

/**
 * Ответ с языковым пакетом (gsl): its URL and version.
 */
public class LanguagePackResponse extends ApiResponse {
	public String getUrl() {
		return part().optString("url", null);
	}

	public int getVersion() {
		return part().optInt("vr");
	}
}
