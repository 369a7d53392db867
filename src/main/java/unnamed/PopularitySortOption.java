/*
 * Popularity sort option: index 1, request key popular, stored column popularity_asc.
 */
package unnamed;

public final class PopularitySortOption extends SortOption
{

    public PopularitySortOption(boolean ordering)
    {
        super(1, "popular", "popularity_asc", "offer_filter_sort_popularity", ordering);
    }

}
