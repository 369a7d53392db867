/*
 * Coupon view that inflates a base layout holding a stub, then replaces that stub with either a
 * full coupon body or a custom image body, chosen by calling inflateFullLayout or
 * inflateCustomLayout. Setters fill the widgets the chosen body provides; fields of the other body
 * stay null, so each setter needs its body inflated first. The QR image forwards clicks through a
 * listener holding this view, and the custom image reports loading to a callback that can reach
 * the dialog holder. The code and pin area is a second stub, filled by the first setCodeAndPin
 * call.
 */
package com.telbevio.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevio.sdk.locale.InflaterFactory;

import unnamed.SdkHelper;
import unnamed.CuponCallback;
import unnamed.DialogHolder;
import unnamed.QrCodeClickListener;
import unnamed.CuponClickListener;

public class CuponF extends UpdatedLayout {
	/**
	 * These widget fields are set only by inflateFullLayout.
	 */
	private TextView pointsView;
	private TextView titleView;
	private TextView descrptionView;
	private TextView validView;
	private ImageFlipper imageFlipper;
	private OfferDiscount discountView;
	//qr image has an attached click listener
	private PendingImageView qrImage;
	//image of the custom coupon layout
	private PendingImageView couponImage;
	/**
	 * Set by the host; read back through getQrClickListener.
	 */
	private QrCodeClickListener qrClickListener;
	private LayoutInflater inflater;
	/**
	 * Non-null until either inflate method runs; set to null then, because an inflated ViewStub
	 * leaves the hierarchy and cannot inflate again.
	 */
	private ViewStub contentStub;
	/**
	 * Set only by the two-argument setCouponImageUrl; otherwise null.
	 */
	private DialogHolder imageLoadingListener;
	
	
	public static PendingImageView getQrImage(CuponF view) {
		return view.qrImage;
	}
	
	public static PendingImageView getCouponImage(CuponF view) {
		return view.couponImage;
	}
	
	public static QrCodeClickListener getQrClickListener(CuponF view) {
		return view.qrClickListener;
	}
	
	public void setOnQrCodeClickListener(QrCodeClickListener qrClickListener) {
		this.qrClickListener = qrClickListener;
	}

	
	public CuponF(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	

	public CuponF(Context context) {
		super(context);
		initViews();
	}



	private void initViews() {
		Context ctx = getContext();
		inflater = InflaterFactory.createInflater(ctx);
		// With this view as root, the layout is attached here and the stub is searched for inside
		// the coupon.
		LinearLayout root = (LinearLayout) inflater.inflate(SdkHelper.getResourceId(ctx, "layout", "cupon_f"), this);
		contentStub = (ViewStub) root.findViewById(SdkHelper.getResourceId(ctx, "id", "cupon_content"));
	}

	public final void inflateFullLayout(Context ctx) {
		if(contentStub != null) {
			contentStub.setLayoutResource(SdkHelper.getResourceId(ctx, "layout", "cupon_full_inc"));
			contentStub.inflate();
			contentStub = null;
		}
		//now create the references to all widgets
		imageFlipper = (ImageFlipper) findViewById(SdkHelper.getResourceId(ctx, "id", "cuponImage"));
		discountView = (OfferDiscount) findViewById(SdkHelper.getResourceId(ctx, "id", "cuponDiscount"));
		titleView = (TextView) findViewById(SdkHelper.getResourceId(ctx, "id", "cuponTitle"));
		descrptionView = (TextView) findViewById(SdkHelper.getResourceId(ctx, "id", "cuponInformation"));
		pointsView = (TextView) findViewById(SdkHelper.getResourceId(ctx, "id", "cuponPoints"));
		validView = (TextView) findViewById(SdkHelper.getResourceId(ctx, "id", "cuponValid"));
		qrImage = (PendingImageView) findViewById(SdkHelper.getResourceId(ctx, "id", "cuponQRImage"));
		// QR clicks go to a listener built with this view.
		qrImage.setOnClickListener(new CuponClickListener(this, (byte) 0));
	}
	
	public final void inflateCustomLayout(Context ctx) {
		if(contentStub != null) {
			contentStub.setLayoutResource(SdkHelper.getResourceId(ctx, "layout", "cupon_custom_inc"));
			contentStub.inflate();
			contentStub = null;
		}
		// Only the custom image is looked up; the full-body fields stay null.
		couponImage = (PendingImageView) findViewById(SdkHelper.getResourceId(ctx, "id", "customImage"));
	}


	/* (non-Javadoc)
	 * @see com.telbevio.sdk.ui.UpdatedLayout#update()
	 */
	@Override
	public void update() {
		// Nothing to refresh: the request fills either layout, and the image of the custom one is
		// null when the full layout is used.
	}
	
	public void setDescription(String text) {
		descrptionView.setText(text);
	}
	
	public void setTitle(String text) {
		titleView.setText(text);
	}
	
	public void setPoints(String text) {
		pointsView.setText(text);
	}
	
	public void setValid(String text) {
		validView.setText(text);
	}
	
	public void setCodeAndPin(String offerCode, String pinCode) {
		Context ctx = getContext();
		//the code layout is inflated from a stub
		ViewStub codeStub = (ViewStub) findViewById(SdkHelper.getResourceId(ctx, "id", "cupon_code_stub"));
		// The stub is found only before its first inflate, since the inflated layout takes its
		// place, so later calls do nothing.
		if(codeStub != null) {
			int id;
			// A null or empty pin picks the no-pin layout: setCodeAndPin("A1", "") inflates
			// cupon_code_nopin_inc.
			if(pinCode != null && pinCode.length() != 0) {
				id = SdkHelper.getResourceId(ctx, "layout", "cupon_code_inc");
			} else {
				id = SdkHelper.getResourceId(ctx, "layout", "cupon_code_nopin_inc");
			}
			codeStub.setLayoutResource(id);
			View cupon = codeStub.inflate();
			TextView code = (TextView) cupon.findViewById(SdkHelper.getResourceId(ctx, "id", "cuponCode"));
			TextView pin = (TextView) cupon.findViewById(SdkHelper.getResourceId(ctx, "id", "cuponPin"));
			// Either text view may be missing from the chosen layout; a missing one is skipped.
			if(code != null) {
				code.setText(offerCode);
			}
			if(pin != null) {
				pin.setText(pinCode);
			}
		}
	}
	
	public void setImages(String[] imageUrls) {
		imageFlipper.setImageUrls(imageUrls);
		// Flipping starts right after the URLs are set; needs the full body.
		imageFlipper.startFlipping();
	}

	public final OfferDiscount getDiscountView() {
		return discountView;
	}
	
	public void setQRImageUrl(String imgUrl) {
		qrImage.setImgUrl(imgUrl);
	}
	
	public void setCouponImageUrl(String imgUrl) {
		// When isNotEmpty rejects the URL, neither the listener nor the image changes.
		if(SdkHelper.isNotEmpty(imgUrl)) {
			couponImage.setImageLoadingListener(new CuponCallback(this, (byte) 0));
			couponImage.setImgUrl(imgUrl);
		}
	}
	
	public void setCouponImageUrl(String imgUrl, DialogHolder dialogHolder) {
		if(SdkHelper.isNotEmpty(imgUrl)) {
			// Stored before the load starts, so it is in place for any callback reading
			// getImageLoadingListener.
			imageLoadingListener = dialogHolder;
			couponImage.setImageLoadingListener(new CuponCallback(this, (byte) 0));
			couponImage.setImgUrl(imgUrl);
		}
	}


	/**
	 * @return the imageLoadingListener
	 */
	public static DialogHolder getImageLoadingListener(CuponF view) {
		return view.imageLoadingListener;
	}
	
	
}
