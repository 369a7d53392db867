package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.telbevio.sdk.ui.LoginForm;

/**
 * Обработчик результата входа
 */
public final class LoginFormCallback implements ResponseCallback {
    private LoginForm _com;
    private final ProgressDialog2 _pd;

    public LoginFormCallback(LoginForm com, ProgressDialog2 pd) {
        this._com = com;
        this._pd = pd;
    }

    @Override
    public final void onResult(ApiResponse response) {
        this._pd.dismiss();
        InputMethodManager imm = (InputMethodManager) this._com.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only on success; on error it is left as is.
        imm.hideSoftInputFromWindow(this._com.getApplicationWindowToken(), 0);
        if (LoginForm.getLoginListener(this._com) != null) {
            // The login listener gets TRUE on success and FALSE after the error dialog is shown;
            // with no listener set, nothing is reported.
            LoginForm.getLoginListener(this._com).onResult(Boolean.TRUE);
        }
    }

    @Override
    public final void onError(ApiResponse response) {
        this._pd.dismiss();
        SdkHelper.createErrorDialog(this._com.getContext(), response).show();
        if (LoginForm.getLoginListener(this._com) != null) {
            LoginForm.getLoginListener(this._com).onResult(Boolean.FALSE);
        }
    }
}
