/*
 * Updates the menu's points from an update response, or shows the error code and message on
 * failure.
 */
package unnamed;

import com.telbevio.sdk.ui.TopMenu;

public final class TopMenuDataCallback implements ResponseCallback {

	private TopMenu menu;


	public TopMenuDataCallback(TopMenu topMenu) {
		this.menu = topMenu;
	}

	@Override
	public final void onResult(ApiResponse response) {
		// The cast fails for any response that is not an UpdateResponse.
		UpdateResponse updateResponse = (UpdateResponse) response;
		this.menu.setPoints(updateResponse.getPoints());
	}

	@Override
	public final void onError(ApiResponse response) {
		ErrorMessages.showError(response
				.getErrorCode(), response.getErrorMessage(), this.menu.getContext());
	}
}
