package unnamed;

/**
 * A filter's brand.
 */
public class IdNameItem extends NamedItem {
	public IdNameItem(int id, String name) {
		super(id, name);
	}
}
