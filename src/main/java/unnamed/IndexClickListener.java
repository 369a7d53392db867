/*
 * Dialog list listener that reports the clicked index to the callback before cancelling the
 * dialog. The callback must not be null.
 */
package unnamed;

import android.content.DialogInterface;

public final class IndexClickListener implements DialogInterface.OnClickListener {
    private final Callback callback;

    public IndexClickListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.onResult(which);
        dialog.cancel();
    }
}
