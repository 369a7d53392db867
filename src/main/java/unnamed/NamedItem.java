package unnamed;

/**
 * An entry with an id and a name, read by Gson from {"id":..,"name":..}.
 */
public class NamedItem {
	public int id;
	public String name;

	public NamedItem() {
	}

	public NamedItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
