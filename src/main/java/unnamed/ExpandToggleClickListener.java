/*
 * Click listener that inverts the ExpandedLayout's checkbox through setChecked, so the checkbox's
 * own change listener fires just as for a direct tap.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.ExpandedLayout;

/**
 * Используется с {@link ExpandedLayout}. Переключает флажок при нажатии
 */
public final class ExpandToggleClickListener implements View.OnClickListener {
    private ExpandedLayout layout;

    public ExpandToggleClickListener(ExpandedLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        ExpandedLayout.getCheckBox(this.layout).setChecked(!ExpandedLayout.getCheckBox(this.layout).isChecked());
    }
}
