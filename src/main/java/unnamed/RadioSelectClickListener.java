/*
 * Click listener for a DualCheckedListView row that moves the row's RadioGroup selection between
 * two buttons by performing a click on one of them.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.telbevio.sdk.ui.DualCheckedListView;

/**
 * Переключает выбор в группе строки с одного переключателя на другой
 */
public final class RadioSelectClickListener implements View.OnClickListener {
    private DualCheckedListView listView;

    private RadioSelectClickListener(DualCheckedListView listView) {
        this.listView = listView;
    }

    public RadioSelectClickListener(DualCheckedListView com, byte unused) {
        this(com);
    }

    @Override
    public final void onClick(View v) {
        // v must hold a RadioGroup with the list's first id; if it does not, parent is null and
        // the next line throws.
        RadioGroup parent = (RadioGroup) v.findViewById(DualCheckedListView.
                getFirstCheckedId(this.listView));
        View target = parent.findViewById(DualCheckedListView.
                getSecondCheckedId(this.listView));

        // If the second-id button is checked, the third-id button is clicked; in every other case,
        // including none checked (-1), the second-id button is clicked.
        if (parent.getCheckedRadioButtonId() == DualCheckedListView.getSecondCheckedId(this.listView)) {
            View col = parent.findViewById(DualCheckedListView.
                    getThirdCheckedId(this.listView));
            col.performClick();
        } else {
            target.performClick();
        }
    }
}
