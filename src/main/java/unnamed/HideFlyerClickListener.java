package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.Flyer;

/**
 * Скрывает {@link Flyer}
 */
public final class HideFlyerClickListener implements View.OnClickListener {
    private Flyer _com;

    public HideFlyerClickListener(Flyer com) {
        this._com = com;
    }

    @Override
    public final void onClick(View v) {
        // Passes true to hide; the clicked view itself is ignored.
        this._com.hide(true);
    }
}
