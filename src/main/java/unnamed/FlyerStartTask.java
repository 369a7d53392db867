/*
 * UrlClickTask whose run opens the EULA screen through SdkHelper, using the stored flyer's
 * context.
 */
package unnamed;

import com.telbevio.sdk.ui.Flyer;

public final class FlyerStartTask extends UrlClickTask {
    private Flyer flyer;

    public FlyerStartTask(Flyer flyer) {
        this.flyer = flyer;
    }

    @Override
    public final void run() {
        SdkHelper.startEulaActivity(this.flyer.getContext());
    }
}
