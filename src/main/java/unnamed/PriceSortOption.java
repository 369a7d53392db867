/*
 * Price sort option: index 3, request key price, stored column price_asc.
 */
package unnamed;

public final class PriceSortOption extends SortOption
{

    public PriceSortOption(boolean ordering)
    {
        super(3, "price", "price_asc", "offer_filter_sort_price", ordering);
    }

}
