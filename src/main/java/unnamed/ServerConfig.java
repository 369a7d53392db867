package unnamed;

/**
 * The server's address and the game's id. Without an explicit base URL, the JVM system property
 * "telbevio.url" is used, falling back to the production address.
 */
public final class ServerConfig {

	private static String baseUrl;
	private static String token;
	private static String apiKey;

	private ServerConfig() {
	}

	public static String getBaseUrl() {
		return baseUrl != null ? baseUrl : System.getProperty("telbevio.url", "http://api.telbevio.com");
	}

	public static void setBaseUrl(String url) {
		baseUrl = url;
	}

	/**
	 * The test server's address; the "telbevio.url" property points it elsewhere too.
	 */
	public static void setBaseUrl(String url, boolean isTest) {
		setBaseUrl(System.getProperty("telbevio.url", url));
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String gameToken) {
		token = gameToken;
	}

	public static String getApiKey() {
		return apiKey;
	}
}
