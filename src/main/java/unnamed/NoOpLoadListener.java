/*
 * LoadListener whose three hooks do nothing. Its package-visible constructor ignores the byte
 * argument.
 */
package unnamed;

final class NoOpLoadListener implements LoadListener {
    private NoOpLoadListener() {
    }

    NoOpLoadListener(byte marker) {
        this();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onProgress(int current, int total) {
    }
}
