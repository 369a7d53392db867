/*
 * Shows one offer and drives its purchase. The screen holds a slideshow, conditions, features,
 * prices, stock, an outgoing link and a validity time. loadData redraws a kept offer or sends an
 * IdRequest whose OfferLoadCallback also gets the progress dialog. showOffer stores the response,
 * sets validUntil and runs updateRunnable, an OfferMessageUpdater, at once. The Handler created in
 * initTopMenu sends its messages to handleMessage, where code 9 opens a confirmation dialog. When
 * started with BUY set, refreshContent asks for purchase confirmation, and purchaseOffer sends the
 * OfferRequest.
 */
package com.telbevio.sdk.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevio.sdk.ui.ExpandedLayout;
import com.telbevio.sdk.ui.ImageFlipper;
import com.telbevio.sdk.ui.OfferBought;
import com.telbevio.sdk.ui.OfferDiscount;

import unnamed.CallbackUrlSpan;
import unnamed.DateValue;
import unnamed.IdRequest;
import unnamed.IdResponse;
import unnamed.LoginState;
import unnamed.OfferBuyClickListener;
import unnamed.OfferConfirmListener;
import unnamed.OfferFilterMode;
import unnamed.OfferLoadCallback;
import unnamed.OfferMessageTask;
import unnamed.OfferMessageUpdater;
import unnamed.OfferPurchaseCallback;
import unnamed.OfferRequest;
import unnamed.OfferUrlConfirmListener;
import unnamed.TransparentProgressDialog;
import unnamed.PurchaseHelper;
import unnamed.RequestManager;
import unnamed.SdkHelper;

/**
 * Экран просмотра информации об акции.
 */
public class SingleOfferActivity extends AbstractActivity implements Handler.Callback {

    /**
     * -1 marks a missing OFFER_ID extra, and loadData then sends nothing.
     */
    private int offerId = -1;
    private IdResponse offer;
    /**
     * Set from the BUY extra and kept across recreation. refreshContent keeps asking for
     * confirmation until clearBuyRequested resets it.
     */
    private boolean buyRequested;

    private DateValue validUntil;
    private Handler handler;
    /**
     * Built at construction with the activity. onStop removes its pending posts from handler.
     */
    private Runnable updateRunnable = new OfferMessageUpdater(this);

    private ImageFlipper imageFlipper;
    private TextView titleView, descriptionView;
    private OfferDiscount discountView;
    private TextView pointsView, validView, alreadyBoughtView, stockView, urlView;

    private OfferBought boughtView;
    private Button buyButton;

    public final PurchaseHelper purchaseHelper = new PurchaseHelper(this);

    @Override
    protected void onStop() {
        // removeCallbacks drops only the pending posts of updateRunnable; messages queued for
        // handleMessage stay in the queue.
        handler.removeCallbacks(updateRunnable);
        super.onStop();
    }

    @Override
    protected final int getLayoutId() {
        return SdkHelper.getResourceId(this, "layout", "single_offer");
    }

    @Override
    protected final void initViews() {
        // When the extras are absent, offerId defaults to -1 and buyRequested to false.
        offerId = getIntent().getIntExtra("OFFER_ID", -1);
        buyRequested = getIntent().getBooleanExtra("BUY", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("OFFER", offer);
        // putSerializable boxes offerId and buyRequested to Integer and Boolean. getInt and
        // getBoolean in restoreState read those boxed values back.
        outState.putSerializable("OFFER_ID", offerId);
        outState.putSerializable("BUY", buyRequested);
    }

    @Override
    protected final void restoreState(Bundle state) {
        super.restoreState(state);
        // The offer itself is restored, so loadData redraws it without a request.
        offer = (IdResponse) state.getSerializable("OFFER");
        offerId = state.getInt("OFFER_ID");
        buyRequested = state.getBoolean("BUY");
    }

    @Override
    protected final void initTopMenu() {
        super.initTopMenu();

        // The font is loaded from a raw file path and applied only to the buy button.
        final Typeface typeface = Typeface.createFromFile(SdkHelper.getRawFilePath(this, "plumbc_b"));

        imageFlipper = (ImageFlipper) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferImage"));
        discountView = (OfferDiscount) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferDiscount"));
        buyButton = (Button) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferBuy"));
        buyButton.setTypeface(typeface);
        boughtView = (OfferBought) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferBought"));
        titleView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferTitle"));
        descriptionView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferDescription"));
        // The description shows a loading text until showOffer replaces it.
        descriptionView.setText(SdkHelper.getTextResource(this, "single_offer_desc_loading"));
        pointsView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferPoints"));
        validView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferValid"));
        alreadyBoughtView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferAlreadyBought"));
        stockView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferStock"));
        urlView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferUrl"));

        // Handler(this) binds to the current thread's Looper and passes each message to
        // handleMessage.
        handler = new Handler(this);

        topMenu.setMenuType(LoginState.NON_LOGINED, OfferFilterMode.LOGINED);
    }

    @Override
    protected final void setupListeners() {
        super.setupListeners();

        buyButton.setOnClickListener(new OfferBuyClickListener(this));
    }

    @Override
    protected final void loadData() {
        if (offer != null) {
            // Данные уже загружены
            showOffer(offer);
        } else if (offerId != -1) {
            // Попытаться загрузить информацию об акции
            final IdRequest request = new IdRequest(offerId);
            // The dialog is handed to OfferLoadCallback together with the activity. setCancelable
            // lets the user dismiss it with the back key.
            final TransparentProgressDialog dialog = TransparentProgressDialog.createAndShow(this);
            dialog.setCancelable(true);
            request.addListener(new OfferLoadCallback(this, dialog));
            RequestManager.getInstance().send(request);
        }
    }

    /**
     * Отобразить информацию, содержащуюся в ответе {@link IdResponse}.
     *
     * @param offer ответ сервера
     */
    public final void showOffer(IdResponse offer) {
        this.offer = offer;
        titleView.setText(offer.getTitle());
        descriptionView.setText(offer.getDescription());
        // Слайдшоу
        imageFlipper.setImageUrls(offer.getImageUrls());
        imageFlipper.startFlipping();
        // Условия
        final ExpandedLayout conditionsView = (ExpandedLayout) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferConditions"));
        // Each item is inserted at index 0, so items show in reverse order: conditions A, B, C
        // appear as C, B, A. Inflating with a null parent drops the item layout's root params, so
        // explicit MATCH_PARENT by WRAP_CONTENT params are passed.
        for (String condition : offer.getConditions()) {
            final LinearLayout conditionView = (LinearLayout) getLayoutInflater().inflate(
                    SdkHelper.getResourceId(this, "layout", "condition_item"), null);
            ((TextView) conditionView.findViewById(SdkHelper.getResourceId(this, "id", "conditionItemText"))).setText(condition);
            conditionsView.addView(conditionView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Возможности
        final ExpandedLayout featuresView = (ExpandedLayout) findViewById(SdkHelper.getResourceId(this, "id", "singleOfferFeatures"));
        // Features follow the same reverse-insert rule, into their own ExpandedLayout.
        for (String feature : offer.getFeatures()) {
            final LinearLayout featureView = (LinearLayout) getLayoutInflater().inflate(
                    SdkHelper.getResourceId(this, "layout", "condition_item"), null);
            ((TextView) featureView.findViewById(SdkHelper.getResourceId(this, "id", "conditionItemText"))).setText(feature);
            featuresView.addView(featureView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Параметры
        final int price = offer.getPrice();
        final int oldPrice = offer.getOldPrice();
        final int discount = offer.getDiscount();
        final String discountValue = offer.getDiscountValue();
        // The currency sign is fixed to "$".
        discountView.setPrices(price, discount, oldPrice, discountValue, "$");
        pointsView.setText(String.valueOf(offer.getPoints()));
        alreadyBoughtView.setText(String.valueOf(offer.getBoughtCount()));
        final int stock = offer.getStock();
        // A negative stock shows a text resource instead of a number. Zero or more shows the count
        // itself, for example "12".
        stockView.setText(stock < 0 ? SdkHelper.getTextResource(this, "single_offer_in_stock_count") : String.valueOf(stock));
        // Ссылка
        CharSequence urlHtml = null;
        final String url = offer.getUrl();
        // The primary url wins when it is non-null, and altUrl is used only when url is null. With
        // both null, urlHtml stays null and the view shows empty text.
        if (url != null) {
            final String urlText = offer.getUrlText();
            urlHtml = SdkHelper.toHtmlLink(urlText, url);
        } else {
            final String altUrl = offer.getAltUrl();
            if (altUrl != null) {
                final String altUrlText = offer.getAltUrlText();
                urlHtml = SdkHelper.toHtmlLink(altUrlText, altUrl);
            }
        }
        urlView.setText(urlHtml);
        // Clicks on the link spans go to OfferMessageTask. LinkMovementMethod is what lets the
        // spans in urlView receive taps.
        CallbackUrlSpan.attachClickTask(urlView, new OfferMessageTask(this));
        urlView.setMovementMethod(LinkMovementMethod.getInstance());

        // Время
        validUntil = offer.getValidUntil();
        // Running the runnable directly updates the view at once, without waiting for a post to
        // handler. validUntil is assigned just before this call.
        updateRunnable.run();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what == 9 is acted on, and the message itself goes to OfferUrlConfirmListener.
        // Returning true for every message, unknown ones included, means Handler's own
        // handleMessage is never called.
        switch (msg.what) {
            case 9:
                SdkHelper.showConfirmDialog(this,
                        SdkHelper.getStringResource(this, "confirmation_title"),
                        SdkHelper.getStringResource(this, "confirmation_out"),
                        new OfferUrlConfirmListener(this, msg)
                );
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    protected final void refreshContent() {
        super.refreshContent();
        // Each refresh shows the dialog again for as long as buyRequested stays true.
        if (buyRequested) {
            SdkHelper.showConfirmDialog(this,
                    SdkHelper.getStringResource(this, "confirmation_title"),
                    SdkHelper.getStringResource(this, "confirmation_buy_offer"),
                    new OfferConfirmListener(this)
            );
        }
    }

    /**
     * Подтвердить покупку приза
     */
    public static void purchaseOffer(final SingleOfferActivity activity) {
        // Отправить запрос на покупку приза
        final OfferRequest request = new OfferRequest(activity.offerId);
        // Only offerId is read here, not the loaded offer. The dialog is passed on to
        // OfferPurchaseCallback.
        final TransparentProgressDialog dialog = TransparentProgressDialog.createAndShow(activity);
        dialog.setCancelable(true);
        request.addListener(new OfferPurchaseCallback(activity, dialog));
        RequestManager.getInstance().send(request);
    }

    public static TextView getValidView(SingleOfferActivity activity) {
        return activity.validView;
    }

    public static OfferBought getBoughtView(SingleOfferActivity activity) {
        return activity.boughtView;
    }

    public static DateValue getValidUntil(SingleOfferActivity activity) {
        return activity.validUntil;
    }

    public static void clearBuyRequested(SingleOfferActivity singleOfferActivity, boolean b) {
        // The boolean argument has no effect; buyRequested is set to false.
        singleOfferActivity.buyRequested = false;
    }

    /**
     * Returns the Handler created in initTopMenu; it is null before that method runs.
     */
    public static Handler getHandler(SingleOfferActivity activity) {
        return activity.handler;
    }

    public static Context getActivityContext(SingleOfferActivity activity) {
        return activity;
    }

    public static Runnable getUpdateRunnable(SingleOfferActivity activity) {
        return activity.updateRunnable;
    }

}
