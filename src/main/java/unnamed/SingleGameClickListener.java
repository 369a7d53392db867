/*
 * Asks for confirmation before leaving for an external URL. The URL is the clicked view's tag,
 * read at click time. ConfirmOpenUrlListener opens it when the answer is yes.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.telbevio.sdk.activity.SingleGameActivity;

public final class SingleGameClickListener implements View.OnClickListener {
    /**
     * Package-private so ConfirmOpenUrlListener can reach the activity.
     */
    SingleGameActivity activity;

    public SingleGameClickListener(SingleGameActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // The tag must be a String; any other type throws here.
        final String url = (String) v.getTag();
        Context context = SingleGameActivity.getActivityContext( activity);

        SdkHelper.showConfirmDialog(context, SdkHelper.getStringResource(context, "confirmation_title"),
                SdkHelper.getStringResource(context, "confirmation_out"), new ConfirmOpenUrlListener(this, url));
    }
}
