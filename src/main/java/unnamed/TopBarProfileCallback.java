package unnamed;

import com.telbevio.sdk.ui.AbstractBar;

/**
 * Shows the player's name and score from a profile reply in a bar.
 */
public final class TopBarProfileCallback implements ResponseCallback {
    private AbstractBar bar;

    public TopBarProfileCallback(AbstractBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onResult(ApiResponse response) {
        this.bar.bindProfile((UpdateResponse) response);
    }

    /**
     * Errors are ignored, leaving the bar as it is.
     */
    @Override
    public final void onError(ApiResponse response) {
    }
}
