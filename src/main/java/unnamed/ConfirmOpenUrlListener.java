/*
 * Receives the answer from the leave-app confirmation dialog. On yes, it opens the stored URL with
 * a VIEW intent started from the parent click listener's activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

final class ConfirmOpenUrlListener implements Callback {
    private SingleGameClickListener parent;
    private final String url;

    ConfirmOpenUrlListener(SingleGameClickListener parent, String url) {

        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void onResult(Object result) {

        // The result must be a Boolean; unboxing a null result throws here.
        boolean openUrl = (Boolean) result;

        if (openUrl) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            parent.activity.startActivity(intent);
        }
    }
}
