package unnamed;

/**
 * A city of a Region, read by Gson from {"id":..,"name":..}.
 */
public class Country {
	public static final Country NONE = new Country();

	private int id = -1;
	private String name;

	public int getCode() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
