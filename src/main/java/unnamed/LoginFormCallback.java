/*
 * Handles the response to a LoginForm login request. Both outcomes dismiss the progress dialog,
 * then tell the form's login listener, if set, TRUE or FALSE. Success also hides the soft
 * keyboard, while failure shows an error dialog built from the response.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.telbevio.sdk.ui.LoginForm;

/**
 * Обработчик результата входа
 */
public final class LoginFormCallback implements ResponseCallback {
    private LoginForm loginForm;
    private final TransparentProgressDialog progressDialog;

    public LoginFormCallback(LoginForm loginForm, TransparentProgressDialog progressDialog) {
        this.loginForm = loginForm;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResult(ApiResponse response) {
        this.progressDialog.dismiss();
        InputMethodManager imm = (InputMethodManager) this.loginForm.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(this.loginForm.getApplicationWindowToken(), 0);
        // The listener is read at this point rather than at construction, so one set or cleared
        // while the request ran is honoured.
        if (LoginForm.getLoginListener(this.loginForm) != null) {
            LoginForm.getLoginListener(this.loginForm).onResult(Boolean.TRUE);
        }
    }

    @Override
    public final void onError(ApiResponse response) {
        this.progressDialog.dismiss();
        SdkHelper.createErrorDialog(this.loginForm.getContext(), response).show();
        if (LoginForm.getLoginListener(this.loginForm) != null) {
            LoginForm.getLoginListener(this.loginForm).onResult(Boolean.FALSE);
        }
    }
}
