/*
 * Captures ArrayList<RankedItem> as a runtime type, letting Gson build typed lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class RankedItemListTypeToken extends TypeToken<ArrayList<RankedItem>> {
  RankedItemListTypeToken(FeedResponse feedResponse) {
    super();
  }
}
