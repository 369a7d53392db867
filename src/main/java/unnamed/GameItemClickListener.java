package unnamed;

import android.view.View;

final class GameItemClickListener implements View.OnClickListener {
    private GameItemView _com;

    GameItemClickListener(GameItemView com) {
        this._com = com;
    }

    @Override
    public final void onClick(View v) {
        // Clicks do nothing until selectionListener is set on the item.
        if (this._com.selectionListener != null) {
            this._com.selectionListener.onResult(this._com);
        }
    }
}
