package unnamed;

import android.view.View;

import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.ui.AbstractBar;

/**
 * Открывает главный экран встраиваемого модуля
 */
public final class HomeClickListener implements View.OnClickListener {
    private AbstractBar bar;

    public HomeClickListener(AbstractBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored; the home screen is opened from the bar's context.
        TelbeVio.displaySdkHomeScreen(this.bar.getContext());
    }
}
