/*
 * Click handler on the entry screen that starts FeaturedOffersActivity with an explicit intent
 * built on the entry activity, passing no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.telbevio.sdk.activity.EntryActivity;
import com.telbevio.sdk.activity.FeaturedOffersActivity;

/**
 * Opens the featured offers list from the entry screen.
 */
public final class FeaturedOffersClickListener implements View.OnClickListener {
    private final EntryActivity activity;

    public FeaturedOffersClickListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, FeaturedOffersActivity.class));
    }
}
