/*
 * On success, ignores the response body and sends empty message 16 to FlyerMessageHandler, which
 * then requests coupon details; errors go as message -1.
 */
package unnamed;

final class EmptyReplyCallback implements ResponseCallback {
    private FlyerMessageHandler handler;

    EmptyReplyCallback(FlyerMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(ApiResponse response) {
        this.handler.sendEmptyMessage(16);
    }

    @Override
    public final void onError(ApiResponse response) {
        this.handler.sendMessage(this.handler.obtainMessage(-1, response));
    }
}
