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
        // Flyer.load posts this to the UI handler, so it runs there; the flyer's callback handler
        // goes on to registerRequest.
        Flyer.registerRequest(this._com, Flyer.getCallbackHandler(this._com));
    }
}
