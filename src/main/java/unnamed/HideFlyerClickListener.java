package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.Flyer;

/**
 * Скрывает {@link Flyer}
 */
public final class HideFlyerClickListener implements View.OnClickListener {
    private Flyer flyer;

    public HideFlyerClickListener(Flyer flyer) {
        this.flyer = flyer;
    }

    @Override
    public final void onClick(View v) {
        // Passes true to hide; the clicked view itself is ignored.
        this.flyer.hide(true);
    }
}
