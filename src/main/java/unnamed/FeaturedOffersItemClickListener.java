/*
 * Opens the single-offer screen for a tapped featured offer, passing the adapter's item id at that
 * position as the OFFER_ID int extra. The long id is narrowed to int, so the adapter's ids must
 * fit in an int.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbevio.sdk.activity.FeaturedOffersActivity;
import com.telbevio.sdk.activity.SingleOfferActivity;

public final class FeaturedOffersItemClickListener implements AdapterView.OnItemClickListener
{

    private FeaturedOffersActivity activity;

    public FeaturedOffersItemClickListener(FeaturedOffersActivity a)
    {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity.getApplicationContext(), SingleOfferActivity.class);
        intent.putExtra("OFFER_ID", (int)FeaturedOffersActivity.getAdapter(activity).getItemId(position));
        activity.startActivity(intent);
    }

}
