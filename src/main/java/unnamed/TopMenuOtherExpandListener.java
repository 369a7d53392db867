/*
 * Toggles the second panel: shows it when the login form is gone, hides it otherwise.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.TopMenu;

public final class TopMenuOtherExpandListener implements View.OnClickListener {

    private TopMenu menu;


    public TopMenuOtherExpandListener(TopMenu topMenu) {
        this.menu = topMenu;
    }

    @Override
    public final void onClick(View view) {
        if (TopMenu.getLoginForm(menu).getVisibility() == View.GONE) {
            menu.showSecondPanel();
        } else {
            menu.hideSecondPanel();
        }
    }
}
