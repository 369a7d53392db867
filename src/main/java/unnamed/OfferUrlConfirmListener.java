/*
 * Opens a URL after the user confirms. The URL is copied from the message's obj when the listener
 * is built, so later changes to the message do not affect it. On a true result a VIEW intent for
 * it is started from the offer activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.telbevio.sdk.activity.SingleOfferActivity;

public final class OfferUrlConfirmListener implements Callback {
    private SingleOfferActivity activity;
    private String url;

    public OfferUrlConfirmListener(SingleOfferActivity activity, Message message) {

        this.activity = activity;
        // obj must be a String, or the cast throws here.
        this.url = (String) message.obj;
    }

    @Override
    public final void onResult(Object result) {

        if ((Boolean) result) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
