/*
 * Refreshes the text that shows how long the offer stays valid. It wraps the activity's update
 * runnable in a message for the activity's handler. It passes that message, together with the
 * valid-until value, to DateFormatter.formatCountdown, and shows the returned string in the valid
 * view.
 */
package unnamed;

import android.os.Message;

import com.telbevio.sdk.activity.SingleOfferActivity;

public final class OfferMessageUpdater implements Runnable {
    private SingleOfferActivity activity;

    public OfferMessageUpdater(SingleOfferActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void run() {

        Message countdownMessage = Message.obtain(SingleOfferActivity.getHandler(activity), SingleOfferActivity.getUpdateRunnable(activity));
        String countdown = DateFormatter.formatCountdown(SingleOfferActivity.getActivityContext(activity), SingleOfferActivity.getValidUntil(activity), countdownMessage);
        SingleOfferActivity.getValidView(activity).setText(countdown);
    }
}
