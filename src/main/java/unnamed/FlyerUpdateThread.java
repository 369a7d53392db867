package unnamed;

import com.telbevio.sdk.ui.Flyer;

/**
 * Выполняет обновление данных {@link com.telbevio.sdk.ui.Flyer}
 */
public final class FlyerUpdateThread extends Thread {
    private Flyer _com;

    private FlyerUpdateThread(Flyer com) {
        this._com = com;
    }

    public FlyerUpdateThread(Flyer com, byte unused) {
        this(com);
    }

    @Override
    public final void run() {
        // Runs on this new thread and passes the flyer's callback handler to loadFlyer.
        Flyer.loadFlyer(this._com, Flyer.getCallbackHandler(this._com));
    }
}
