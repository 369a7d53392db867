/*
 * Keeps the offer filter in SQLite as lists of brands, offers, locations and categories, plus the
 * user's choice in filter_selected. The list getters turn cursor rows into item objects and return
 * empty lists when a query yields no cursor. The setters update flags or filter_selected, and
 * getFilterState rebuilds a FilterState from that row. filter_selected stores categories and
 * locations by the internal id column of their tables, not by their API ids, so setCategory and
 * setLocation translate the ids and getFilterState looks them up by id. The sync callbacks call
 * the static insert helpers after a server reply.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class FilterStore implements FilterRepository
{

    /**
     * Package-visible so the sync callbacks and the static insert helpers can reach the database
     * helper directly.
     */
    final DatabaseHelper appDatabase;

    public FilterStore(DatabaseHelper d)
    {
        appDatabase = d;
    }

    // Each sort index is stored as one digit character
    private static String encodeSortOrder(int[] sortOrder) {
        char[] sortOrderCode = new char[sortOrder.length];
        for (int i = 0; i < sortOrderCode.length; i++)
            sortOrderCode[i] = (char) (sortOrder[i] + 48);
        return new String(sortOrderCode);
    }

    /**
     * With only_selected set, the query keeps rows whose brand_is_selected equals 1; otherwise it
     * returns every brand. No order is requested, so rows come back in whatever order SQLite
     * yields them.
     */
    private ArrayList<IdNameItem> queryBrands(boolean only_selected)
    {
        ArrayList<IdNameItem> models = new ArrayList<IdNameItem>();

        SQLiteDatabase localSQLiteDatabase = this.appDatabase.getReadableDatabase();
        String[] cols = new String[2];
        cols[0] = "brand_id";
        cols[1] = "brand_name";
        Cursor c = localSQLiteDatabase.query("filter_brands", cols,
                only_selected ? "brand_is_selected=?" : null, only_selected ? new String[] {"1"} : null, null, null, null);
        if (c != null)
        {
            while (c.moveToNext())
            {
                IdNameItem stringItem = new IdNameItem(c.getInt(0), c.getString(1));
                models.add(stringItem);
            }
            c.close();
        }
        return models;
    }

    /**
     * Same pattern as queryBrands, over filter_offers, filtering on offer_is_selected when
     * onlySelected is set.
     */
    private ArrayList<SimpleItem> queryOffers(boolean onlySelected)
    {
        ArrayList<SimpleItem> models = new ArrayList<SimpleItem>();
        SQLiteDatabase db = appDatabase.getReadableDatabase();
        String[] cols = new String[] {"offer_id", "offer_name"};
        Cursor c = db.query("filter_offers", cols, onlySelected ? "offer_is_selected=?" : null,
                onlySelected ? new String[]{"1"} : null, null, null, null);

        if (c != null) {
            while (c.moveToNext())
                models.add(new SimpleItem(c.getInt(0), c.getString(1)));
            c.close();
        }

        return models;
    }

    @Override
    public final ArrayList<IdNameItem> getBrands()
    {
        return queryBrands(false);
    }

    @Override
    public final ArrayList<IdNameItem> getSelectedBrands()
    {
        return queryBrands(true);
    }

    @Override
    public final ArrayList<SimpleItem> getOffers() {
        return queryOffers(false);
    }

    @Override
    public final ArrayList<SimpleItem> getSelectedOffers() {
        return queryOffers(true);
    }

    @Override
    public final ArrayList<RankedItem> getLocations() {
        ArrayList<RankedItem> stringItems = new ArrayList<RankedItem>();

        SQLiteDatabase db = appDatabase.getReadableDatabase();
        String[] columns = new String[] {"location_id", "location_name", "location_type"};
        // Builds "location_id,location_type", so rows sort by API id and then by type.
        String orderBy = columns[0] + ',' + columns[2];

        Cursor c = db.query("filter_locations", columns, null, null, null, null, orderBy);
        if (c != null) {
            while (c.moveToNext()) {
                RankedItem rankedItem = new RankedItem();
                rankedItem.id = c.getInt(0);
                rankedItem.name = c.getString(1);
                rankedItem.setRank(c.getInt(2));
                stringItems.add(rankedItem);
            }

            c.close();
        }

        return stringItems;
    }

    @Override
    public final ArrayList<IdItem> getCategories() {
        ArrayList<IdItem> categoryItems = new ArrayList<IdItem>();

        SQLiteDatabase db = appDatabase.getReadableDatabase();
        String[] columns = new String[] {"category_id", "category_name"};
        // Categories come back ordered by their API id.
        Cursor c = db.query("filter_categories", columns, null, null, null, null, columns[0]);
        if (c != null) {
            while (c.moveToNext())
                categoryItems.add(new IdItem(c.getInt(0), c.getString(1)));
            c.close();
        }

        return categoryItems;
    }

    /**
     * Only the first filter_selected row is read; when there is no row or no cursor, every field
     * of the returned state stays null.
     */
    @Override
    public final FilterState getFilterState()
    {
        FilterState filterState = new FilterState();

        SQLiteDatabase db = this.appDatabase.getReadableDatabase();
        String[] columns = new String[] {"newness_asc", "popularity_asc", "discount_asc", "price_asc", "category_id",
                "location_id", "sorting_sequence"};
        Cursor c = db.query("filter_selected", columns, null, null, null, null, null);
        if (c != null) {
            if (c.moveToNext()) {
                // category

                IdItem category;
                // category_id here holds the internal id of a filter_categories row, as written by
                // setCategory, so the lookup uses the id column; an id with no matching row leaves
                // the category null.
                int categoryId = c.getInt(4);

                Cursor categoryCursor = appDatabase.getReadableDatabase().query("filter_categories",
                        new String[] {"category_id", "category_name"}, "id=?", new String[] {"" + categoryId}, null, null, null);
                if (categoryCursor != null) {
                    category = categoryCursor.moveToNext() ?
                            new IdItem(categoryCursor.getInt(0), categoryCursor.getString(1)) : null;
                    categoryCursor.close();
                } else
                    category = null;

                filterState.category = category;

                // location

                RankedItem location;
                // Like the category, location_id is an internal filter_locations id written by
                // setLocation, and an id with no matching row gives a null location.
                int locationId = c.getInt(5);
                Cursor locationsCursor = this.appDatabase.getReadableDatabase().query("filter_locations",
                        new String[] {"location_id", "location_name", "location_type"}, "id=?", new String[] {"" + locationId}, null, null, null);
                if (locationsCursor != null) {
                    if (locationsCursor.moveToNext()) {
                        location = new RankedItem();
                        location.id = locationsCursor.getInt(0);
                        location.name = locationsCursor.getString(1);
                        location.setRank(locationsCursor.getInt(2));
                    } else
                        location = null;
                    locationsCursor.close();
                } else
                    location = null;

                filterState.location = location;

                // sort options

                char[] sortSequence = c.getString(6).toCharArray();
                // Объявление sortOptions содержит уже правильную последовательность сортировок
                List<SortOption> sortOptions = new ArrayList<SortOption>(4);
                // The list order must match each option's index, 0 to 3, because the stored digits
                // are used as positions in this list.
                sortOptions.add(new NewnessSortOption(c.getInt(0) == 1));
                sortOptions.add(new PopularitySortOption(c.getInt(1) == 1));
                sortOptions.add(new DiscountSortOption(c.getInt(2) == 1));
                sortOptions.add(new PriceSortOption(c.getInt(3) == 1));
                // А теперь сделаем сортировки в нужной последовательности
                List<SortOption> sortedOptions = new ArrayList<SortOption>(4);
                // Each of the first four characters picks an option by its digit, so "2013" gives
                // discount, newness, popularity, price. A string shorter than four characters or a
                // digit above 3 throws here, and a null sorting_sequence fails at toCharArray.
                for (int i = 0; i < 4; i++) {
                    SortOption sortOption = sortOptions.get(sortSequence[i] - 48);
                    sortedOptions.add(i, sortOption);
                }
                filterState.sortOptions = sortedOptions;
            }

            c.close();
        }

        return filterState;
    }

    /**
     * Sets brand_is_selected to 1 or 0 on every row with that brand_id; an id that is not in the
     * table changes nothing.
     */
    @Override
    public final void setBrandSelected(IdNameItem brand, boolean selected)
    {
        SQLiteDatabase db = appDatabase.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("brand_is_selected", selected ? 1 : 0);
        db.update("filter_brands", values, "brand_id=?",
                new String[]{ String.valueOf(brand.id) });
    }

    /**
     * Same flag update as setBrandSelected, applied to filter_offers by offer_id.
     */
    @Override
    public final void setOfferSelected(SimpleItem offer, boolean selected) {
        SQLiteDatabase db = appDatabase.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("offer_is_selected", selected ? 1 : 0);
        db.update("filter_offers", values, "offer_id=?",
                new String[] { String.valueOf(offer.id) });
    }

    /**
     * Finds the internal row id for the pair of API id and rank, because a location is identified
     * by both, and writes it into every filter_selected row. For example, an item with id 5 and
     * rank 2 matches the row with location_id 5 and location_type 2. The transaction is marked
     * successful only when a row matches, so an unmatched location changes nothing.
     */
    @Override
    public final void setLocation(RankedItem location) {
        SQLiteDatabase readableDatabase = appDatabase.getReadableDatabase();
        readableDatabase.beginTransaction();

        Cursor cursor = readableDatabase.query("filter_locations", new String[] {"id"},
                "location_id=? AND location_type=?", new String[] {String.valueOf(location.id),
                        String.valueOf(location.getRank())}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                ContentValues values = new ContentValues();
                values.put("location_id", id);
                readableDatabase.update("filter_selected", values, null, null);
                readableDatabase.setTransactionSuccessful();
            }

            cursor.close();
            readableDatabase.endTransaction();
        }
    }

    /**
     * Translates the category's API id to its internal filter_categories id and stores that in
     * filter_selected.category_id, which getFilterState later looks up by id. Nothing is written
     * when no row matches.
     */
    @Override
    public final void setCategory(IdItem category) {
        SQLiteDatabase readableDatabase = appDatabase.getReadableDatabase();
        readableDatabase.beginTransaction();

        Cursor c = readableDatabase.query("filter_categories", new String[] {"id"}, "category_id=?",
                new String[] {""+category.id}, null, null, null);
        if (c != null) {
            if (c.moveToNext()) {
                int id = c.getInt(0);
                ContentValues v = new ContentValues();
                v.put("category_id", id);
                readableDatabase.update("filter_selected", v, null, null);
                readableDatabase.setTransactionSuccessful();
            }

            c.close();
            readableDatabase.endTransaction();
        }
    }

    /**
     * The option's apiName names the filter_selected column to set, so an ascending
     * DiscountSortOption writes discount_asc = 1. The order array is then stored as digit text:
     * {2, 0, 1, 3} becomes "2013", and getFilterState returns discount, newness, popularity,
     * price.
     */
    @Override
    public final void setSortOrder(SortOption sortOption, int[] sortOrder)
    {
        SQLiteDatabase db = this.appDatabase.getReadableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(sortOption.apiName, sortOption.ascending ? 1 : 0);
        db.update("filter_selected", values, null, null);
        String sortOrderCode = encodeSortOrder(sortOrder);
        // The same ContentValues is reused, so it is cleared to keep the direction column out of
        // the second update.
        values.clear();
        values.put("sorting_sequence", sortOrderCode);
        db.update("filter_selected", values, null, null);

        // Both updates commit together only because the transaction is marked successful before it
        // ends; without this call, endTransaction rolls them back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    static void insertOffers(FilterStore store, ArrayList<SimpleItem> offers) {
        // Skipped when offers is null or hasTable returns true for the table.
        // CONFLICT_IGNORE keeps existing rows, so stored selections survive a resync, and new
        // offers start unselected.
        if (offers != null && !store.appDatabase.hasTable("filter_offers")) {
            SQLiteDatabase db = store.appDatabase.getWritableDatabase();

            for (SimpleItem offer : offers) {
                ContentValues values = new ContentValues();
                values.put("offer_id", offer.id);
                values.put("offer_name", offer.name);
                values.put("offer_is_selected", 0);
                db.insertWithOnConflict("filter_offers", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    static void insertLocations(FilterStore store, ArrayList<RankedItem> locations) {
        // Skipped when locations is null or hasTable returns true for the table.
        // Existing rows are kept through CONFLICT_IGNORE.
        if (locations != null && !store.appDatabase.hasTable("filter_locations")) {
            SQLiteDatabase writeDb = store.appDatabase.getWritableDatabase();
            for (RankedItem location : locations) {
                ContentValues values = new ContentValues();
                values.put("location_id", location.id);
                values.put("location_name", location.name);
                // location_type holds the item's rank, which getLocations and setLocation read
                // back and match in the same column.
                values.put("location_type", location.getRank());
                writeDb.insertWithOnConflict("filter_locations", null,
                        values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

}
