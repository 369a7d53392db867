package unnamed;

import android.view.View;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.ui.AbstractBar;

/**
 * Открывает главный экран встраиваемого модуля
 */
public final class HomeClickListener implements View.OnClickListener {
    private AbstractBar _com;

    public HomeClickListener(AbstractBar com) {
        this._com = com;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored; the home screen is opened from the bar's context.
        TelbeVio.displaySdkHomeScreen(this._com.getContext());
    }
}
