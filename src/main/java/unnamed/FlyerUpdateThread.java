package unnamed;

import com.telbevio.sdk.ui.Flyer;

/**
 * Выполняет обновление данных {@link com.telbevio.sdk.ui.Flyer}
 */
public final class FlyerUpdateThread extends Thread {
    private Flyer flyer;

    private FlyerUpdateThread(Flyer flyer) {
        this.flyer = flyer;
    }

    public FlyerUpdateThread(Flyer flyer, byte unused) {
        this(flyer);
    }

    @Override
    public final void run() {
        // Flyer.load posts this to the UI handler, so it runs there; the flyer's callback handler
        // goes on to registerRequest.
        Flyer.registerRequest(this.flyer, Flyer.getCallbackHandler(this.flyer));
    }
}
