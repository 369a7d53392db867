/*
 * Handles a LoginForm request that returns a URL. On success it dismisses the progress dialog and
 * opens the URL with an ACTION_VIEW intent from the form's context; on error it dismisses the
 * dialog and shows the error code and message.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.telbevio.sdk.ui.LoginForm;

/**
 * Открывает полученную ссылку; при ошибке показывает сообщение
 */
public final class ExternalLinkCallback implements ResponseCallback {
    private LoginForm form;
    private final TransparentProgressDialog progressDialog;

    public ExternalLinkCallback(LoginForm form, TransparentProgressDialog progressDialog) {
        this.form = form;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResult(ApiResponse response) {
        // Any response type other than UrlResponse throws ClassCastException here.
        UrlResponse ur = (UrlResponse) response;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ur.getUrl()));
        this.progressDialog.dismiss();
        this.form.getContext().startActivity(intent);
    }

    @Override
    public final void onError(ApiResponse response) {
        this.progressDialog.dismiss();
        ErrorMessages.showError(
                response.getErrorCode(), response.getErrorMessage(), this.form.getContext());
    }
}
