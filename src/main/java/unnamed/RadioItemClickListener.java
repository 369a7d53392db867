/*
 * Keeps a single checked item in a RadioListView by toggling the old and new items and recording
 * the new index.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.telbevio.sdk.ui.RadioListView;

public final class RadioItemClickListener implements View.OnClickListener {

    private RadioListView radioList;

    private RadioItemClickListener(RadioListView radioListView) {
        radioList = radioListView;
    }

    public RadioItemClickListener(RadioListView radioListView, byte unused) {
        this(radioListView);
    }

    @Override
    public final void onClick(View v) {
        // toggle assumes the old item is checked. A null child, such as an index outside the list,
        // skips this step.
        CheckedTextView old = (CheckedTextView) radioList.getChildAt(RadioListView.getSelectedIndex(radioList));
        if (old != null) {
            old.toggle();
        }
        CheckedTextView checked = (CheckedTextView) v;
        // Clicking the already selected item toggles it twice, leaving it checked and the index
        // unchanged.
        checked.toggle();
        RadioListView.setSelectedIndex(radioList, radioList.indexOfChild(checked));
        radioList.selectItem(RadioListView.getSelectedIndex(radioList), true);
    }
}
