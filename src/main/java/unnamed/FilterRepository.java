/*
 * Contract for the offer filter: it reads the brand, offer, location and category lists, reads the
 * saved selection as a FilterState, and writes selections and the sort order. FilterStore
 * implements it over SQLite tables.
 */
package unnamed;

import java.util.ArrayList;

public abstract interface FilterRepository
{
    public abstract ArrayList<IdNameItem> getBrands();

    public abstract void setBrandSelected(IdNameItem item, boolean value);

    public abstract void setOfferSelected(SimpleItem item, boolean value);

    public abstract void setLocation(RankedItem item);

    public abstract void setCategory(IdItem item);

    public abstract void setSortOrder(SortOption sortOption, int[] sortOrder);

    public abstract ArrayList<IdNameItem> getSelectedBrands();

    public abstract ArrayList<SimpleItem> getOffers();

    public abstract ArrayList<SimpleItem> getSelectedOffers();

    public abstract ArrayList<RankedItem> getLocations();

    public abstract ArrayList<IdItem> getCategories();

    public abstract FilterState getFilterState();
}
