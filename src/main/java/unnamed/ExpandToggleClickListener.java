package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.ExpandedLayout;

/**
 * Используется с {@link ExpandedLayout}. Переключает флажок при нажатии
 */
public final class ExpandToggleClickListener implements View.OnClickListener {
    private ExpandedLayout _com;

    public ExpandToggleClickListener(ExpandedLayout com) {
        this._com = com;
    }

    @Override
    public final void onClick(View v) {
        // Flipping the checkbox in code still triggers any check-change listener attached to it.
        ExpandedLayout.getCheckBox(this._com).setChecked(!ExpandedLayout.getCheckBox(this._com).isChecked());
    }
}
