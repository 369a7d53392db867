/*
 * Opens SingleRewardActivity for the reward tapped in the rewards list, passing the reward's id as
 * the "cupon_id" extra. The item is read by position from the activity's own adapter, not from the
 * AdapterView passed in, so the position must index that adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.sdk.activity.RewardsActivity;
import com.telbevio.sdk.activity.SingleRewardActivity;

public final class RewardItemClickListener implements AdapterView.OnItemClickListener {

    private RewardsActivity activity;

    public RewardItemClickListener(RewardsActivity activity) {

        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The adapter item at this position must be a RewardItem, or the cast throws.
        final RewardItem item = (RewardItem) RewardsActivity.getAdapter(activity).getItem(position);
        // Built from the application context but started through the rewards activity.
        Intent intent = new Intent(activity.getApplicationContext(), SingleRewardActivity.class);
        intent.putExtra("cupon_id", item.getId());
        activity.startActivity(intent);

    }
}
