package unnamed;

/**
 * A filter's location; the rank is the location type.
 */
public class RankedItem extends NamedItem {
	private int rank;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
