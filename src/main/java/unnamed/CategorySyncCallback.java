/*
 * Handles a categories reply by writing the returned categories into filter_categories, then
 * signals the wrapped callback with TRUE; an error reply signals FALSE instead.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

final class CategorySyncCallback implements ResponseCallback
{

    /**
     * Receives only TRUE or FALSE, so callers learn whether the sync succeeded but not the data.
     */
    private final Callback callback;
    private FilterStore store;

    CategorySyncCallback(FilterStore repository, Callback callback) {
        store = repository;
        this.callback = callback;
    }

    /**
     * Inserts only new categories; CONFLICT_IGNORE keeps existing rows. Skipped when the list is
     * null or hasTable returns true for filter_categories, and success is
     * reported either way.
     */
    @Override
    public final void onResult(ApiResponse response) {
        ArrayList<IdItem> categories = ((CategoriesResponse)response).getCategories();

        FilterStore storage = store;
        if ((categories != null) && (!storage.appDatabase.hasTable("filter_categories"))) {
            SQLiteDatabase writeDb = storage.appDatabase.getWritableDatabase();
            for (IdItem category : categories) {
                ContentValues values = new ContentValues();
                values.put("category_id", category.id);
                // Only id and name are written; categories have no selection column here, because
                // setCategory records the chosen category in filter_selected.
                values.put("category_name", category.name);
                writeDb.insertWithOnConflict("filter_categories", null,
                        values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }

        callback.onResult(Boolean.TRUE);
    }

    @Override
    public final void onError(ApiResponse response) {
        callback.onResult(Boolean.FALSE);
    }
}
