/*
 * Reads the reply's "it" array as ShopItem objects, giving an empty list when the key is absent.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Ответ со списком предложений.
 */
public class FeaturedOffersResponse extends ApiResponse {
	public ArrayList<ShopItem> getOffers() {
		return getList("it", ShopItem.class);
	}
}
