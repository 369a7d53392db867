package unnamed;

import com.telbevio.sdk.ui.Flyer;

public final class FlyerStartTask extends UrlClickTask {
    private Flyer _com;

    public FlyerStartTask(Flyer com) {
        this._com = com;
    }

    @Override
    public final void run() {
        // Always starts the EULA activity from the flyer's context.
        SdkHelper.startEulaActivity(this._com.getContext());
    }
}
