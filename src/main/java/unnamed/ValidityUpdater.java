/*
 * Runnable that refreshes the coupon view's validity text with a countdown to the fragment's
 * valid-until date.
 */
package unnamed;

import android.os.Message;

import com.telbevio.sdk.fragment.SingleRewardFragment;

/**
 * Runnable for updating coupon validity.
 */
public final class ValidityUpdater implements Runnable
{
    private SingleRewardFragment fragment;

    public ValidityUpdater(SingleRewardFragment rewardFragment)
    {
        fragment = rewardFragment;
    }

    public final void run()
    {
        // The message pairs the fragment's handler with its pending runnable and is passed to the
        // formatter together with the date and host context.
        Message message = Message.obtain(SingleRewardFragment.getHandler(fragment), SingleRewardFragment.getPendingRunnable(fragment));
        String countdownText = DateFormatter.formatCountdown(fragment.getHostContext(), SingleRewardFragment.getValidUntil(fragment), message);
        SingleRewardFragment.getCuponView(fragment).setValid(countdownText);
    }
}
