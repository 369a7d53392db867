/*
 * Handles the response to a Flyer content load. Both outcomes first remove the flyer's load
 * runnable from its handler and dismiss the loading dialog. On success it fills the reward stub,
 * title, image and description, shows the flyer, stores the flyer id as pending and notifies the
 * optional listener. On error it shows the error, resets the pending id to -1 and reports failure.
 */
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
    private Flyer flyer;
    private final Dialog dialog;
    private final Context context;
    private final Flyer.OnLoadListener listener;

    public FlyerLoadCallback(Flyer flyer, Dialog dialog, Context context, Flyer.OnLoadListener listener) {
        this.flyer = flyer;
        this.dialog = dialog;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onResult(ApiResponse response) {
        // removeCallbacks drops a still-queued post of the load runnable, so it cannot run after
        // this result has been applied.
        Flyer.getHandler(this.flyer).removeCallbacks(Flyer.getLoadRunnable(this.flyer));
        this.dialog.dismiss();
        FlyerResponse fr = (FlyerResponse) response;
        ViewStub stub = (ViewStub) this.flyer.findViewById(
                SdkHelper.getResourceId(this.flyer.getContext(), "id", "top_rabbit"));
        // When no top_rabbit stub is found, the reward area is left as it is.
        if (null != stub) {
            // With a cash price the stub goes to showPushReward; otherwise it is inflated with the
            // layout it declares.
            if (fr.hasCashPrice()) {
                Flyer.showPushReward(this.flyer, stub, fr);
            } else {
                stub.inflate();
            }
        }
        View v = Flyer.getCouponImageView(this.flyer).getContentView();
        // The flyer_title inside the content view is set only when that view exists, and the
        // lookup must then yield a TextView.
        if (null != v) {
            TextView title = (TextView) v.findViewById(
                    SdkHelper.getResourceId(this.context, "id", "flyer_title"));
            title.setText(fr.getTitle());
        }
        this.flyer.show(true);
        Flyer.getCouponImageView(this.flyer).setImgUrl(fr.getTitleImage());
        Flyer.getTitleView(this.flyer).setText(fr.getTitle());
        Flyer.getDescriptionView(this.flyer).setText(fr.getDescription());
        // The loaded flyer id becomes the pending id; the error path stores -1 instead.
        Flyer.setPendingId(this.flyer, fr.getFlyerId());
        if (null != this.listener) {
            this.listener.onLoadSuccess();
        }
    }

    @Override
    public final void onError(ApiResponse response) {
        Flyer.getHandler(this.flyer).removeCallbacks(Flyer.getLoadRunnable(this.flyer));
        this.dialog.dismiss();
        ErrorMessages.showError(response.getErrorCode(), response.getErrorMessage(), this.flyer.getContext());
        Flyer.setPendingId(this.flyer, -1);
        if (null != this.listener) {
            this.listener.onLoadFailure();
        }
    }
}
