package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A country with its cities, read by Gson from {"id":..,"name":..,"cities":[..]}.
 */
public class Region {
	public static final Region NONE = new Region();

	private int id = -1;
	private String name;
	private ArrayList<Country> cities = new ArrayList<Country>();

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<Country> getCities() {
		return cities;
	}

	@Override
	public String toString() {
		return name;
	}
}
