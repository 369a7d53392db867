package unnamed;

/**
 * A banner, read by Gson: the image URL and the offer it opens.
 */
public class UrlItem {
	private int i;
	private String url;

	public int getId() {
		return i;
	}

	public String getUrl() {
		return url;
	}
}
