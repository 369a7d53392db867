package unnamed;

final class FlyerReplyCallback implements ResponseCallback {
    private FlyerMessageHandler handler;

    FlyerReplyCallback(FlyerMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(ApiResponse response) {
        OfferIdResponse oidr = (OfferIdResponse) response;
        // Passes the coupon id ("ci") in arg1; the handler stores it in couponId for message 16.
        this.handler.sendMessage(this.handler.obtainMessage(18, oidr.getOfferId(), 0));
    }

    @Override
    public final void onError(ApiResponse response) {
        this.handler.sendMessage(this.handler.obtainMessage(-1, response));
    }
}
