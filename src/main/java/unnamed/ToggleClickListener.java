/*
 * Click listener for a CheckedListView item that toggles the tapped CheckedTextView and reports
 * its child index and new state to the list.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.telbevio.sdk.ui.CheckedListView;

/**
 * Используется с {@link CheckedListView}: переключает нажатый элемент и сообщает списку
 * его индекс и состояние
 */
public final class ToggleClickListener implements View.OnClickListener {
    private CheckedListView listView;

    private ToggleClickListener(CheckedListView listView) {
        this.listView = listView;
    }

    public ToggleClickListener(CheckedListView com, byte unused) {
        this(com);
    }

    @Override
    public final void onClick(View v) {
        // Attaching this listener to anything other than a CheckedTextView makes this cast throw
        // ClassCastException.
        CheckedTextView view = (CheckedTextView)v;
        view.toggle();
        // indexOfChild gives -1 if the view is not a direct child; toggle runs first, so the
        // reported state is the new one.
        this.listView.notifyItemChecked(this.listView.indexOfChild(view), view.isChecked());
    }
}
