/*
 * Newness sort option: index 0, request key new, stored column newness_asc.
 */
package unnamed;

public final class NewnessSortOption extends SortOption
{

    public NewnessSortOption(boolean ordering)
    {
        super(0, "new", "newness_asc", "offer_filter_sort_newness", ordering);
    }

}
