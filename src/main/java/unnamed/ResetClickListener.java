/*
 * Click listener that calls Flyer.registerUser with both values null, unlike SendClickListener,
 * which passes the typed email.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.Flyer;

public final class ResetClickListener implements View.OnClickListener {
    private Flyer flyer;

    public ResetClickListener(Flyer flyer) {
        this.flyer = flyer;
    }

    @Override
    public final void onClick(View v) {
        Flyer.registerUser(this.flyer, null, null);
    }
}
