/*
 * Second step of the filter-store load that DatabaseHelper.setFilterStoreCallback starts. When the
 * brand sync reports success, it sends a categories request that leads on to the waiting callback;
 * otherwise it ends the chain with null.
 */
package unnamed;

final class BrandsLoadedCallback implements Callback {
    final DatabaseHelper helper;
    private final Callback callback;

    BrandsLoadedCallback(DatabaseHelper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object flag) {
        // The flag is compared by reference to Boolean.TRUE. False and null both take the else
        // branch, which hands null to the waiting callback.
        if ((Boolean) flag == Boolean.TRUE) {
            FilterStore fs = helper.filterDao;
            Callback c = new CategoriesLoadedCallback(this, callback);
            CategoriesRequest request = new CategoriesRequest();
            request.addListener(new CategorySyncCallback(fs, c));
            RequestManager.getInstance().send(request);
        } else {
            callback.onResult(null);
        }
    }
}
