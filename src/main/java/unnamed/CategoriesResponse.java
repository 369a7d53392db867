package unnamed;

import java.util.ArrayList;

/**
 * Ответ со списком категорий (goc).
 */
public class CategoriesResponse extends ApiResponse {
	public ArrayList<IdItem> getCategories() {
		return getList("ca", IdItem.class);
	}
}
