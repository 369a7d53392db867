/*
 * Forwards each click to OfferBought.handleClick for the OfferBought given at construction.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.OfferBought;

public final class OfferBoughtClickListener implements View.OnClickListener {
    private OfferBought buyact;

    
	public OfferBoughtClickListener(OfferBought buyact) {
		this.buyact = buyact;
	}

	@Override
	public final void onClick(View v) {
        OfferBought.handleClick(buyact);
	}
}
