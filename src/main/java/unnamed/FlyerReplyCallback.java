package unnamed;

final class FlyerReplyCallback implements ResponseCallback {
    private FlyerMessageHandler _h;

    FlyerReplyCallback(FlyerMessageHandler h) {
        this._h = h;
    }

    @Override
    public final void onResult(ApiResponse response) {
        OfferIdResponse oidr = (OfferIdResponse) response;
        // Passes the offer id in arg1; the handler stores it in _oid for message 16.
        this._h.sendMessage(this._h.obtainMessage(18, oidr.getOfferId(), 0));
    }

    @Override
    public final void onError(ApiResponse response) {
        this._h.sendMessage(this._h.obtainMessage(-1, response));
    }
}
