package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.telbevio.sdk.ui.LoginForm;

/**
 * Открывает полученную ссылку; при ошибке показывает сообщение
 */
public final class ExternalLinkCallback implements ResponseCallback {
    private LoginForm _com;
    private final TransparentProgressDialog _pd;

    public ExternalLinkCallback(LoginForm com, TransparentProgressDialog pd) {
        this._com = com;
        this._pd = pd;
    }

    @Override
    public final void onResult(ApiResponse response) {
        UrlResponse ur = (UrlResponse) response;
        // The URL from the response is opened by whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ur.getUrl()));
        // The progress dialog is closed in both outcomes, before leaving the screen or showing the
        // error.
        this._pd.dismiss();
        this._com.getContext().startActivity(intent);
    }

    @Override
    public final void onError(ApiResponse response) {
        this._pd.dismiss();
        ErrorMessages.showError(
                response.getErrorCode(), response.getErrorMessage(), this._com.getContext());
    }
}
