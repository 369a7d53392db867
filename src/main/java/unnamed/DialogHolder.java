/*
 * Holds a dialog so it can be dismissed later; onStart dismisses it, and the RewardCallback
 * argument is not stored.
 */
package unnamed;

import android.app.Dialog;

/**
 * Обёртка над диалогом
 */
public class DialogHolder {
    public final Dialog dialog;

    public DialogHolder(RewardCallback rewardCallback, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onStart() {
        dialog.dismiss();
    }
}
