package unnamed;

/**
 * A coupon the user owns, read by Gson; the field names are the reply's keys.
 */
public class RewardItem {
	private int i;
	private String t;
	private String ti;
	private int cp;
	private int bi;
	private String bn;

	public int getId() {
		return i;
	}

	public String getTitle() {
		return t;
	}

	public String getTitleImage() {
		return ti;
	}

	public int getCoinPrice() {
		return cp;
	}

	/**
	 * The coupon's brand.
	 */
	public NamedItem toNamedItem() {
		return new NamedItem(bi, bn);
	}
}
