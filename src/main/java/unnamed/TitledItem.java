package unnamed;

/**
 * A game of the slider, read by Gson.
 */
public class TitledItem {
	private int i;
	private String t;
	private String ti;

	public int getId() {
		return i;
	}

	public String getTitle() {
		return t;
	}

	public String getThumbnail() {
		return ti;
	}
}
