/*
 * Runs a Flyer's redeem flow as a chain of messages. Message 12 shows a progress dialog and sends
 * a redeem request with the stored credentials; its reply comes back as 18 with the coupon id, or
 * -1 on error. Message 13 logs in and, on success, comes back as 16, which requests details for
 * the stored coupon id; that reply arrives as 17 and goes to the flyer. Message 19 interrupts the
 * flyer's load runnable. setRequest must run before 12 or 13, or they send a flyer id of -1 and
 * null credentials.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telbevio.sdk.ui.Flyer;

/**
 * Обработчик сообщений к {@link Flyer}
 */
public final class FlyerMessageHandler extends Handler {
    /**
     * Stays null on the 13 and 16 paths, so the replies that follow them have no dialog to
     * dismiss.
     */
    private TransparentProgressDialog progressDialog;
    private Flyer flyer;

    private int flyerId = -1;
    private String username;
    private String password;
    private int couponId = -1;

    private FlyerMessageHandler(Flyer flyer) {
        this.flyer = flyer;
    }

    public FlyerMessageHandler(Flyer flyer, byte unused) {
        this(flyer);
    }

    /**
     * Only stores the values; nothing is sent until message 12 or 13 arrives.
     */
    public final void setRequest(int flyerId, String name, String password) {
        this.flyerId = flyerId;
        this.username = name;
        this.password = password;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes not listed below fall through the switch and are ignored.
        switch (msg.what) {
            case 12:
                // Kept in progressDialog so that messages 17, 18 and -1 can dismiss it.
                this.progressDialog = TransparentProgressDialog.createAndShow(this.flyer.getContext());
                String email = this.username;
                String pass = this.password;
                // The request also carries whether brands were cached at the moment it was built.
                FlyerRedeemRequest jr = new FlyerRedeemRequest(this.flyerId, ContentCache.isBrandsCached());
                jr.setEmail(email);
                jr.setPassword(pass);
                jr.addListener(new FlyerReplyCallback(this));
                RequestManager.getInstance().send(jr);
                break;
            case 13:
                email = this.username;
                pass = this.password;
                ProfileManager.getInstance().login(email, pass, new EmptyReplyCallback(this));
                break;
            case 16:
                int refId = this.couponId;
                // couponId is still -1 if no message 18 has arrived yet.
                CountryRequest dr = new CountryRequest(refId);
                dr.addListener(new DetailReplyCallback(this));
                RequestManager.getInstance().send(dr);
                break;
            case 17:
                if (null != this.progressDialog) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }
                // obj is the CouponResponse placed there by DetailReplyCallback; the dialog is
                // dismissed before the flyer is updated.
                CouponResponse cr = (CouponResponse) msg.obj;
                Flyer.onRedeemed(this.flyer, cr);
                break;
            case 18:
                this.couponId = msg.arg1;
                if (null != this.progressDialog) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }
                Flyer.showRedeemedState(this.flyer);
                break;
            case 19:
                // The interrupt is skipped when the flyer has no load runnable.
                if (Flyer.getLoadRunnable(this.flyer) != null) {
                    Flyer.getLoadRunnable(this.flyer).interrupt();
                }
                break;
            case -1:
                if (null != this.progressDialog) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }
                // obj is the ApiResponse from whichever callback failed: the redeem, login or
                // detail request.
                ApiResponse response = (ApiResponse) msg.obj;
                SdkHelper.createErrorDialog(this.flyer.getContext(), response).show();
                break;
        }
    }
}
