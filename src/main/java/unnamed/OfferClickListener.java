/*
 * Click listener that opens the single-offer screen for the clicked view, using the view's id as
 * the offer id. Views it is attached to must carry the offer id as their id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telbevio.sdk.activity.SingleOfferActivity;

public final class OfferClickListener implements View.OnClickListener
{
    private OfferClickListener()
    {
    }

    OfferClickListener(byte unused)
    {
        this();
    }

    public final void onClick(View view)
    {
        Context context = view.getContext();
        Intent intent = new Intent(context, SingleOfferActivity.class);
        intent.putExtra("OFFER_ID", view.getId());
        context.startActivity(intent);
    }
}
