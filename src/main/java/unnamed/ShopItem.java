/*
 * Gson fills each short field from the reply key with the same name, and the getters read those
 * fields back.
 */
package unnamed;

/**
 * An offer card, read by Gson; the field names are the reply's keys.
 */
public class ShopItem {
	private int i;
	private String t;
	private String sd;
	private String ti;
	private int cp;
	/**
	 * The boxed Integer and Double fields stay null when the reply lacks their key, while the int
	 * fields default to 0.
	 */
	private Integer dpc;
	private Double sp;
	private Double dp;
	private Double dmn;
	private String csb;

	public int getId() {
		return i;
	}

	public String getTitle() {
		return t;
	}

	public String getShortDescription() {
		return sd;
	}

	public String getTitleImage() {
		return ti;
	}

	/**
	 * Reads the same field as getTitleImage, and getPrice likewise returns cp.
	 */
	public String getImage() {
		return ti;
	}

	public int getCoinPrice() {
		return cp;
	}

	public int getPrice() {
		return cp;
	}

	public Integer getDiscountCount() {
		return dpc;
	}

	public Double getSalePrice() {
		return sp;
	}

	public Double getDiscountPrice() {
		return dp;
	}

	public Double getMinDiscount() {
		return dmn;
	}

	public String getSubtitle() {
		return csb;
	}
}
