/*
 * Forwards a coupon result to FlyerMessageHandler as message 17 with the CouponResponse in obj,
 * and any error as message -1 carrying the raw response.
 */
package unnamed;

final class DetailReplyCallback implements ResponseCallback {
    private FlyerMessageHandler handler;

    DetailReplyCallback(FlyerMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(ApiResponse response) {
        CouponResponse cr = (CouponResponse) response;
        this.handler.sendMessage(this.handler.obtainMessage(17, cr));
    }

    @Override
    public final void onError(ApiResponse response) {
        this.handler.sendMessage(this.handler.obtainMessage(-1, response));
    }
}
