package unnamed;

final class EmptyReplyCallback implements ResponseCallback {
    private FlyerMessageHandler _h;

    EmptyReplyCallback(FlyerMessageHandler h) {
        this._h = h;
    }

    @Override
    public final void onResult(ApiResponse response) {
        // The login response body is ignored; success only triggers message 16.
        this._h.sendEmptyMessage(16);
    }

    @Override
    public final void onError(ApiResponse response) {
        this._h.sendMessage(this._h.obtainMessage(-1, response));
    }
}
