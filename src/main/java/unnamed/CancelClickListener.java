/*
 * Dialog button listener that cancels the dialog and then reports false to the callback. With a
 * null callback it only cancels.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    private final Callback callback;

    public CancelClickListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
