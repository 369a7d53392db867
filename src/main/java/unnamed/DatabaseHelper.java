/*
 * Singleton SQLite helper for database file zee.db at schema version 4. It holds four filter list
 * tables, a filter_selected table and a profile table, and builds a FilterStore and a ProfileStore
 * on itself. onCreate builds every table and seeds one default row each in filter_selected and
 * profile. onUpgrade drops all six tables and rebuilds them, so an upgrade loses stored data.
 * setFilterStoreCallback answers with the store at once, or first chains FeedRequest,
 * BrandsLoadedCallback and CategoriesRequest.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper implements AppStorage {
    /**
     * Created lazily under lock, so concurrent first calls still build only one helper.
     */
    private static DatabaseHelper instance;
    private static Object lock = new Object();
    FilterStore filterDao;
    ProfileStore profileDao;

    /**
     * Both stores are built around this same helper instance.
     */
    private DatabaseHelper(Context context) {
        super(context, "zee.db", null, 4);
        filterDao = new FilterStore(this);
        profileDao = new ProfileStore(this);
    }

    /**
     * Only the first call's context builds the instance; contexts passed in later calls are
     * ignored.
     */
    private static DatabaseHelper getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new DatabaseHelper(context);
            }
            return instance;
        }
    }

    /**
     * The singleton is exposed only through the AppStorage interface.
     */
    public static AppStorage getDatabase(Context context) {
        return getInstance(context);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        StringBuilder sb;
        String mainTable;

        // CREATE TABLE IF NOT EXISTS means a table that already exists is left as it is rather
        // than causing an error.
        sb = new StringBuilder();
        mainTable = "filter_brands";
        sb.append("CREATE TABLE IF NOT EXISTS ").append(mainTable).append(" (");
        sb.append("id INTEGER PRIMARY KEY,");
        sb.append("brand_id INTEGER,");
        sb.append("brand_name TEXT NOT NULL,");
        sb.append("brand_is_selected INTEGER");
        sb.append(");");
        db.execSQL(sb.toString());

        sb = new StringBuilder();
        mainTable = "filter_offers";
        sb.append("CREATE TABLE IF NOT EXISTS ").append(mainTable).append(" (");
        sb.append("id INTEGER PRIMARY KEY,");
        sb.append("offer_id INTEGER,");
        sb.append("offer_name TEXT NOT NULL,");
        sb.append("offer_is_selected INTEGER");
        sb.append(");");
        db.execSQL(sb.toString());

        sb = new StringBuilder();
        mainTable = "filter_locations";
        sb.append("CREATE TABLE IF NOT EXISTS ").append(mainTable).append(" (");
        sb.append("id INTEGER PRIMARY KEY,");
        sb.append("location_id INTEGER,");
        sb.append("location_type INTEGER,");
        sb.append("location_name TEXT NOT NULL");
        sb.append(");");
        db.execSQL(sb.toString());

        sb = new StringBuilder();
        mainTable = "filter_categories";
        sb.append("CREATE TABLE IF NOT EXISTS ").append(mainTable).append(" (");
        sb.append("id INTEGER PRIMARY KEY,");
        sb.append("category_id INTEGER,");
        sb.append("category_name TEXT NOT NULL");
        sb.append(");");
        db.execSQL(sb.toString());

        sb = new StringBuilder();
        mainTable = "filter_selected";
        sb.append("CREATE TABLE IF NOT EXISTS ").append(mainTable).append(" (");
        sb.append("id INTEGER PRIMARY KEY,");
        sb.append("category_id INTEGER,");
        sb.append("location_id INTEGER,");
        sb.append("newness_asc INTEGER,");
        sb.append("popularity_asc INTEGER,");
        sb.append("discount_asc INTEGER,");
        sb.append("price_asc INTEGER,");
        sb.append("sorting_sequence TEXT");
        sb.append(");");
        db.execSQL(sb.toString());

        // filter_selected gets one default row: category_id and location_id -1, all four *_asc
        // columns 0, and sorting_sequence "0123".
        ContentValues cv = new ContentValues();
        cv.put("category_id", -1);
        cv.put("location_id", -1);
        cv.put("newness_asc", 0);
        cv.put("popularity_asc", 0);
        cv.put("discount_asc", 0);
        cv.put("price_asc", 0);
        cv.put("sorting_sequence", "0123");
        // mainTable still holds "filter_selected" here, so this insert must come before mainTable
        // is reassigned.
        db.insert(mainTable, null, cv);

        sb = new StringBuilder();
        mainTable = "profile";
        sb.append("CREATE TABLE IF NOT EXISTS ").append(mainTable).append(" (");
        sb.append("id INTEGER PRIMARY KEY,");
        sb.append("session_id TEXT,");
        sb.append("user_object TEXT,");
        sb.append("avatar_object TEXT,");
        sb.append("game_mode INTEGER");
        sb.append(");");
        db.execSQL(sb.toString());

        // The profile table is seeded with one row: null session, user and avatar, and game_mode
        // 0. The insert again relies on mainTable still holding "profile".
        cv = new ContentValues();
        cv.put("session_id", (String) null);
        cv.put("user_object", (String) null);
        cv.put("avatar_object", (String) null);
        cv.put("game_mode", 0);
        db.insert(mainTable, null, cv);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The six drops run in one transaction. If any drop throws, none are committed, and the
        // exception skips the rebuild below.
        db.beginTransaction();
        try {
            String mainTable;
            mainTable = "filter_brands";
            db.execSQL("DROP TABLE IF EXISTS " + mainTable);
            mainTable = "filter_offers";
            db.execSQL("DROP TABLE IF EXISTS " + mainTable);
            mainTable = "filter_locations";
            db.execSQL("DROP TABLE IF EXISTS " + mainTable);
            mainTable = "filter_categories";
            db.execSQL("DROP TABLE IF EXISTS " + mainTable);
            mainTable = "filter_selected";
            db.execSQL("DROP TABLE IF EXISTS " + mainTable);

            mainTable = "profile";
            db.execSQL("DROP TABLE IF EXISTS " + mainTable);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Recreates the tables and their default rows, so the saved filter selection and profile
        // row start over.
        onCreate(db);
    }

    /**
     * Answers at once only when all four filter list tables have rows. filter_selected is not
     * checked. Otherwise a FeedRequest and then a CategoriesRequest run, and the callback gets the
     * store or null.
     */
    @Override
    public final void setFilterStoreCallback(Callback<FilterRepository> callback) {
        boolean isEmpty = false;
        // A non-short-circuit |= runs all four count queries, and any single empty table makes
        // isEmpty true. Example: brands has 5 rows but offers has 0, so isEmpty is true.
        isEmpty |= !hasTable("filter_brands");
        isEmpty |= !hasTable("filter_offers");
        isEmpty |= !hasTable("filter_locations");
        isEmpty |= !hasTable("filter_categories");
        // The brand sync result goes to BrandsLoadedCallback, which loads categories next and
        // finally answers callback with the store or null.
        if (isEmpty) {
            FilterStore fs = filterDao;
            Callback c = new BrandsLoadedCallback(this, callback);
            FeedRequest request = new FeedRequest();
            request.addListener(new BrandSyncCallback(fs, c));
            RequestManager.getInstance().send(request);
        } else {
            // Answered synchronously on the caller's thread with the shared filterDao.
            callback.onResult(filterDao);
        }
    }

    @Override
    public final ProfileAccess getProfileStore() {
        return profileDao;
    }

    /**
     * Returns whether the table holds at least one row, not whether it exists. A missing table
     * makes query throw SQLiteException instead of returning false.
     */
    boolean hasTable(String tableName) {
        final String countColumn = "count(id)";
        // Selects count(id). Since id is the INTEGER PRIMARY KEY it is never null, so this equals
        // the row count.
        Cursor cursor = getReadableDatabase().query(tableName, new String[]{countColumn}, null, null, null, null, null);
        boolean hasTable = false;
        if (cursor != null && cursor.moveToNext()) {
            hasTable = cursor.getInt(0) > 0;
        }
        if (cursor != null) {
            cursor.close();
        }
        return hasTable;
    }
}
