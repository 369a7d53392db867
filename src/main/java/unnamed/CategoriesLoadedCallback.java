/*
 * Turns a load flag into a call on the outer callback. A TRUE flag passes on the parent helper's
 * filterDao, while false or null passes on null.
 */
package unnamed;

final class CategoriesLoadedCallback implements Callback {
    private BrandsLoadedCallback parent;
    private final Callback callback;

    CategoriesLoadedCallback(BrandsLoadedCallback parent, Callback callback) {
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
