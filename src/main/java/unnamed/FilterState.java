/*
 * Holds the saved filter choice: category, location and ordered sort options.
 */
package unnamed;

import java.util.List;

public final class FilterState
{

    public IdItem category;
    public List<SortOption> sortOptions;
    public RankedItem location;

}
