/*
 * Turns each click into onResult(null) on the given callback; a null callback makes clicks do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.TopMenu;

public final class TopMenuCallbackClickListener implements View.OnClickListener {
    private final Callback callback;


    public TopMenuCallbackClickListener(TopMenu topMenu, Callback voidCallback) {
        this.callback = voidCallback;
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onResult(null);
        }
    }
}
