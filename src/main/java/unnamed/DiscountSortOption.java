/*
 * Discount sort option: index 2, request key discount, stored column discount_asc.
 */
package unnamed;

public final class DiscountSortOption extends SortOption
{

    public DiscountSortOption(boolean ordering)
    {
        super(2, "discount", "discount_asc", "offer_filter_sort_discount", ordering);
    }

}
