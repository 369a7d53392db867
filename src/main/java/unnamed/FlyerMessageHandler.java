package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telbevio.sdk.ui.Flyer;

/**
 * Обработчик сообщений к {@link Flyer}
 */
public final class FlyerMessageHandler extends Handler {
    private TransparentProgressDialog _pd;
    private Flyer _com;

    private int _t = -1;
    private String _username;
    private String _password;
    private int _oid = -1;

    private FlyerMessageHandler(Flyer com) {
        this._com = com;
    }

    public FlyerMessageHandler(Flyer com, byte unused) {
        this(com);
    }

    /**
     * Must be called before message 12 or 13 is sent; the values are read only when the message is
     * handled.
     */
    public final void setRequest(int type, String name, String password) {
        this._t = type;
        this._username = name;
        this._password = password;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 12:
                // Kept in _pd so that messages 17, 18 and -1 can dismiss it.
                this._pd = TransparentProgressDialog.createAndShow(this._com.getContext());
                String email = (String) this._username;
                String pass = (String) this._password;
                FriendRequest jr = new FriendRequest(this._t, ContentCache.isBrandsCached());
                jr.setEmail(email);
                jr.setPassword(pass);
                // The reply comes back as message 18 with the offer id, or -1 on error.
                jr.addListener(new FlyerReplyCallback(this));
                RequestManager.getInstance().send(jr);
                break;
            case 13:
                email = (String) this._username;
                pass = (String) this._password;
                // No progress dialog here; success triggers message 16, which loads details for
                // the id from message 18.
                ProfileManager.getInstance().login(email, pass, new EmptyReplyCallback(this));
                break;
            case 16:
                int refId = this._oid;
                // _oid is still -1 if no message 18 has arrived yet.
                CountryRequest dr = new CountryRequest(refId);
                dr.addListener(new DetailReplyCallback(this));
                RequestManager.getInstance().send(dr);
                break;
            case 17:
                if (null != this._pd) {
                    this._pd.dismiss();
                    this._pd = null;
                }
                CouponResponse cr = (CouponResponse) msg.obj;
                Flyer.onRedeemed(this._com, cr);
                break;
            case 18:
                this._oid = msg.arg1;
                if (null != this._pd) {
                    this._pd.dismiss();
                    this._pd = null;
                }
                Flyer.showRedeemedState(this._com);
                break;
            case 19:
                if (Flyer.getLoadRunnable(this._com) != null) {
                    // Message 19 only interrupts the loader; any open progress dialog stays.
                    Flyer.getLoadRunnable(this._com).interrupt();
                }
                break;
            case -1:
                if (null != this._pd) {
                    this._pd.dismiss();
                    this._pd = null;
                }
                ApiResponse response = (ApiResponse) msg.obj;
                SdkHelper.createErrorDialog(this._com.getContext(), response).show();
                break;
        }
    }
}
