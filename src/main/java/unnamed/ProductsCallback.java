/*
 * Response handler for the countries request from ContentCache.loadCountries. On success it stores
 * the list and the locale it was requested for, then passes the list to the optional callback.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

final class ProductsCallback implements ResponseCallback {
    private final int version;
    private final Callback callback;
    private final Context context;

    ProductsCallback(int version, Callback callback, Context context) {

        this.version = version;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResult(ApiResponse actionResult) {
        ContentCache.countriesCache = ((CountryListResult) actionResult).getItems();
        // Records the locale the request was sent with, not the current one, so a locale change
        // during the request makes the next load fetch again.
        ContentCache.cacheVersion = version;
        if (callback != null) {
            callback.onResult(ContentCache.countriesCache);
        }
    }

    @Override
    public final void onError(ApiResponse actionResult) {
        // On error only a toast is shown; the waiting callback is never called and the cache keeps
        // its old list.
        Toast.makeText(context, actionResult.getErrorMessage(), Toast.LENGTH_LONG).show();
    }
}
