package unnamed;

final class OffersLoadedCallback implements Callback {
    private BrandsLoadedCallback parent;
    private final Callback callback;

    OffersLoadedCallback(BrandsLoadedCallback parent, Callback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object flag) {
        if ((Boolean) flag == Boolean.TRUE) {
            callback.onResult(parent.helper.filterDao);
        } else {
            callback.onResult(null);
        }
    }
}
