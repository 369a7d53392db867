/*
 * Posts message code 9 to the offer activity's handler. The message carries the url field
 * inherited from UrlClickTask, so the click is handled on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.telbevio.sdk.activity.SingleOfferActivity;

public final class OfferMessageTask extends UrlClickTask {
    private SingleOfferActivity activity;

    public OfferMessageTask(SingleOfferActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void run() {

        Message message = Message.obtain(SingleOfferActivity.getHandler(activity), 9);
        // The url is read when run executes, not when the task is built.
        message.obj = url;
        message.sendToTarget();
    }
}
