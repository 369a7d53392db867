package unnamed;

/**
 * A filter's location; the rank is the location type. Ordered by id, then rank, as the filter
 * store lists them; null comes first.
 */
public class RankedItem extends NamedItem implements Comparable<RankedItem> {
	private int rank;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	@Override
	public int compareTo(RankedItem other) {
		if (other == null) {
			return 1;
		}
		return id != other.id ? Integer.compare(id, other.id) : Integer.compare(rank, other.rank);
	}
}
