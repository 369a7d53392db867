package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telbevio.sdk.activity.RewardsActivity;
import com.telbevio.sdk.activity.TelbeVioActivity;
import com.telbevio.sdk.ui.Flyer;

public final class OpenRewardsClickListener implements View.OnClickListener {
    private final Context context;

    public OpenRewardsClickListener(Flyer flyer, Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Defaults to TelbeVioActivity; RewardsActivity is opened only when brands are cached.
        // The flyer argument is not stored.
        Intent i = new Intent(this.context, TelbeVioActivity.class);
        // A guest lands on the home screen with its login panel open.
        i.putExtra("showLogin", "true");
        if (ContentCache.isBrandsCached()) {
            i = new Intent(this.context, RewardsActivity.class);
        }
        this.context.startActivity(i);
    }
}
