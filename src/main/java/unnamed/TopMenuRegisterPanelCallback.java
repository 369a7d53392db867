/*
 * Expects a Pair of success flag and login, such as the one RegisterFormCallback sends. On success
 * it hides the register form and forwards the same Pair.
 */
package unnamed;

import android.util.Pair;

import com.telbevio.sdk.ui.TopMenu;

public final class TopMenuRegisterPanelCallback implements Callback {

	private TopMenu menu;

	private final Callback callback;


	public TopMenuRegisterPanelCallback(TopMenu topMenu, Callback callback) {
		this.menu = topMenu;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object result) {
		Pair<Boolean, String> pair = (Pair<Boolean, String>) result;
		// A false flag leaves the form open and does not call the callback.
		if (pair.first.booleanValue()) {
			TopMenu.getRegisterForm(this.menu).hide();
			if (this.callback != null) {
				this.callback.onResult(pair);
			}
		}
	}
}
