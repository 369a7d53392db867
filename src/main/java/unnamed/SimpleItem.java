package unnamed;

/**
 * A filter's offer type.
 */
public class SimpleItem extends NamedItem {
	public SimpleItem(int id, String name) {
		super(id, name);
	}
}
