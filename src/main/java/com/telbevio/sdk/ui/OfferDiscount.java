package com.telbevio.sdk.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows an offer's discount beside its prices: the new price, and the old one struck through.
 */
public class OfferDiscount extends LinearLayout {
	private final TextView discountView;
	private final TextView priceView;
	private final TextView oldPriceView;

	public OfferDiscount(Context context, AttributeSet attrs) {
		super(context, attrs);
		discountView = new TextView(context);
		priceView = new TextView(context);
		oldPriceView = new TextView(context);
		oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		addView(discountView);
		addView(priceView);
		addView(oldPriceView);
	}

	/**
	 * The discount's own text wins over the percentage, e.g. "2 for 1" rather than "-50%".
	 */
	public void setPrices(int price, int discount, int oldPrice, String discountValue, String currency) {
		discountView.setText(discountValue != null && discountValue.length() != 0 ? discountValue : "-" + discount + "%");
		priceView.setText(currency + price);
		oldPriceView.setText(currency + oldPrice);
	}

	/**
	 * Any value may be null, and a null one is left out: "-20%", "8.0", "10.0", then the
	 * subtitle, or the minimum discount when no percentage is given.
	 */
	public void setDiscount(Integer discountPercent, Double salePrice, Double discountPrice, Double minDiscount, String subtitle) {
		String discount = discountPercent != null ? "-" + discountPercent + "%" : minDiscount != null ? "-" + minDiscount : "";
		discountView.setText(subtitle != null ? discount + " " + subtitle : discount);
		priceView.setText(salePrice != null ? salePrice.toString() : "");
		oldPriceView.setText(discountPrice != null ? discountPrice.toString() : "");
	}
}
