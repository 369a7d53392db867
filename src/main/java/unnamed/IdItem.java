package unnamed;

/**
 * A filter's category.
 */
public class IdItem extends NamedItem {
	public IdItem(int id, String name) {
		super(id, name);
	}
}
