package unnamed;

final class DetailReplyCallback implements ResponseCallback {
    private FlyerMessageHandler _h;

    DetailReplyCallback(FlyerMessageHandler h) {
        this._h = h;
    }

    @Override
    public final void onResult(ApiResponse response) {
        CouponResponse cr = (CouponResponse) response;
        // Hands the coupon to the handler as msg.obj, which message 17 reads back.
        this._h.sendMessage(this._h.obtainMessage(17, cr));
    }

    @Override
    public final void onError(ApiResponse response) {
        this._h.sendMessage(this._h.obtainMessage(-1, response));
    }
}
