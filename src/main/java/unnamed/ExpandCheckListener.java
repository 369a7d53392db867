package unnamed;

import android.widget.CompoundButton;

import com.telbevio.sdk.ui.ExpandedLayout;

/**
 * Используется {@link ExpandedLayout}.
 * Связывает изменения в состоянии флажка с методом setChecked() {@link ExpandedLayout}
 */
public final class ExpandCheckListener implements CompoundButton.OnCheckedChangeListener {
    private ExpandedLayout layout;

    public ExpandCheckListener(final ExpandedLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for setChecked calls made in code too, not only for user taps.
        this.layout.setChecked(isChecked);
    }
}
