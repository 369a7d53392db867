/*
 * Click listener for a GameItemView's row that passes the item itself to its selectionListener and
 * does nothing when none is set.
 */
package unnamed;

import android.view.View;

final class GameItemClickListener implements View.OnClickListener {
    private GameItemView item;

    GameItemClickListener(GameItemView item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (this.item.selectionListener != null) {
            this.item.selectionListener.onResult(this.item);
        }
    }
}
