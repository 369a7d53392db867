/*
 * On a true login result, hides the login form and signals the callback with null; a false result
 * does nothing.
 */
package unnamed;

import com.telbevio.sdk.ui.TopMenu;

public final class TopMenuLoginPanelCallback implements Callback {

	private TopMenu menu;

	private final Callback callback;


	public TopMenuLoginPanelCallback(TopMenu topMenu, Callback callback) {
		this.menu = topMenu;
		this.callback = callback;
	}

	@Override
	public final void onResult(Object result) {
		// result must be a Boolean; null or another type throws.
		if (((Boolean) result).booleanValue()) {
			TopMenu.getLoginForm(this.menu).hide();
			if (this.callback != null) {
				this.callback.onResult(null);
			}
		}
	}
}
