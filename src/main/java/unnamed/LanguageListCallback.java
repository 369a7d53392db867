/*
 * Response handler for the languages request sent by ContentCache.loadLanguages. A result replaces
 * the static languages cache and goes to the optional callback.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

final class LanguageListCallback implements ResponseCallback {
    private final Callback callback;
    private final Context context;

    LanguageListCallback(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResult(ApiResponse actionResult) {
        ContentCache.languagesCache = ((LanguageListResponse) actionResult).getItems();
        if (callback != null) {
            callback.onResult(ContentCache.languagesCache);
        }
    }

    @Override
    public final void onError(ApiResponse actionResult) {

        // On error only a long toast is shown and the callback is not called, so languagesCache
        // stays null and the next load retries.
        Toast.makeText(context, actionResult.getErrorMessage(), Toast.LENGTH_LONG).show();
    }
}
