/*
 * Toggles the first panel: shows it when the register form is gone, hides it otherwise.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.TopMenu;

public final class TopMenuExpandListener implements View.OnClickListener {

    private TopMenu menu;


    public TopMenuExpandListener(TopMenu topMenu) {
        menu = topMenu;
    }

    @Override
    public final void onClick(View view) {
        if (TopMenu.getRegisterForm(menu).getVisibility() == View.GONE) {
            menu.showFirstPanel();
        } else {
            menu.hideFirstPanel();
        }
    }
}
