/*
 * Handles a feed sync reply by storing brands, offers and locations in the filter tables, then
 * reports TRUE to the wrapped callback; an error reply reports FALSE instead. Each table is filled
 * only when its list is non-null and hasTable returns false for it, and CONFLICT_IGNORE keeps rows
 * that already exist.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

final class BrandSyncCallback implements ResponseCallback
{

    private final Callback callback;
    private FilterStore store;

    BrandSyncCallback(FilterStore repository, Callback callback) {
        store = repository;
        this.callback = callback;
    }

    @Override
    public final void onResult(ApiResponse response) {
        FeedResponse httpResponse = (FeedResponse)response;

        FilterStore storage = store;

        ArrayList<IdNameItem> brands = httpResponse.getBrands();
        if ((brands != null) &&
                (!storage.appDatabase.hasTable("filter_brands"))) {
            SQLiteDatabase writeDb = storage.appDatabase.getWritableDatabase();
            for (IdNameItem model : brands) {
                ContentValues values = new ContentValues();
                values.put("brand_id", model.id);
                values.put("brand_name", model.name);
                // New brands start unselected; existing rows keep their selection because
                // conflicts are ignored.
                values.put("brand_is_selected", 0);
                writeDb.insertWithOnConflict("filter_brands", null,
                        values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }

        FilterStore.insertOffers(store, httpResponse.getOffers());
        FilterStore.insertLocations(store, httpResponse.getLocations());

        callback.onResult(Boolean.TRUE);
    }

    @Override
    public final void onError(ApiResponse response) {
        callback.onResult(Boolean.FALSE);
    }
}
