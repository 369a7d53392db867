package unnamed;

/**
 * A filter's category, ordered by id as the filter store lists them; null comes first.
 */
public class IdItem extends NamedItem implements Comparable<IdItem> {
	public IdItem(int id, String name) {
		super(id, name);
	}

	@Override
	public int compareTo(IdItem other) {
		return other == null ? 1 : Integer.compare(id, other.id);
	}
}
