package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.telbevio.sdk.ui.Flyer;

/**
 * Колбэк загрузки данных {@link com.telbevio.sdk.ui.Flyer}
 */
public final class FlyerLoadCallback implements ResponseCallback {
    private Flyer _com;
    private final Dialog _d;
    private final Context _c;
    private final Flyer.OnLoadListener _listener;

    public FlyerLoadCallback(Flyer com, Dialog d, Context c, Flyer.OnLoadListener listener) {
        this._com = com;
        this._d = d;
        this._c = c;
        this._listener = listener;
    }

    @Override
    public final void onResult(ApiResponse response) {
        // Cancel the pending load runnable first so it cannot run after the result has arrived.
        Flyer.getHandler(this._com).removeCallbacks(Flyer.getLoadRunnable(this._com));
        this._d.dismiss();
        FlyerResponse fr = (FlyerResponse) response;
        // The stub exists only until it is inflated; on later loads findViewById returns null and
        // the top section is left as is.
        ViewStub stub = (ViewStub) this._com.findViewById(
                SdkHelper.getResourceId(this._com.getContext(), "id", "top_rabbit"));
        if (null != stub) {
            if (fr.hasCashPrice()) {
                Flyer.showPushReward(this._com, stub, fr);
            } else {
                stub.inflate();
            }
        }
        // The content view may be absent; the title is then set only on the title view below.
        View v = Flyer.getCouponImageView(this._com).getContentView();
        if (null != v) {
            TextView title = (TextView) v.findViewById(
                    SdkHelper.getResourceId(this._c, "id", "flyer_title"));
            title.setText(fr.getTitle());
        }
        this._com.show(true);
        Flyer.getCouponImageView(this._com).setImgUrl(fr.getTitleImage());
        Flyer.getTitleView(this._com).setText(fr.getTitle());
        Flyer.getDescriptionView(this._com).setText(fr.getDescription());
        // Remembers the loaded flyer id; onError resets it to -1.
        Flyer.setPendingId(this._com, fr.getFlyerId());
        if (null != this._listener) {
            this._listener.onLoadSuccess();
        }
    }

    @Override
    public final void onError(ApiResponse response) {
        Flyer.getHandler(this._com).removeCallbacks(Flyer.getLoadRunnable(this._com));
        this._d.dismiss();
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), this._com.getContext());
        Flyer.setPendingId(this._com, -1);
        if (null != this._listener) {
            this._listener.onLoadFailure();
        }
    }
}
