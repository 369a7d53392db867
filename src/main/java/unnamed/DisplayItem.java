package unnamed;

import java.io.Serializable;

/**
 * A game's discount: percent and text.
 */
public class DisplayItem implements Serializable {
	public int di;
	public String dn;

	public DisplayItem(int di, String dn) {
		this.di = di;
		this.dn = dn;
	}
}
