/*
 * Reads the filter reply's lists. Brands from "br" and offer types from "ty" go through getList,
 * while locations from "lo" are read in one pass with a Gson type token.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Ответ со списками фильтра (gof): brands, offer types and locations.
 */
public class FeedResponse extends ApiResponse {
	public ArrayList<IdNameItem> getBrands() {
		return getList("br", IdNameItem.class);
	}

	public ArrayList<SimpleItem> getOffers() {
		return getList("ty", SimpleItem.class);
	}

	public ArrayList<RankedItem> getLocations() {
		JSONArray locations = part().optJSONArray("lo");
		// Unlike brands and types, which come back as empty lists when absent, a missing "lo"
		// gives null.
		return locations != null ? new Gson().<ArrayList<RankedItem>>fromJson(locations.toString(), new RankedItemListTypeToken(this).getType()) : null;
	}
}
