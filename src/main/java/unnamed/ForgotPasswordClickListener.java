/*
 * Click handler that forwards a tap to LoginForm.openPasswordReset for the form it was built with.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.LoginForm;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    private LoginForm form;

    public ForgotPasswordClickListener(LoginForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        // Opens the password-reset page that the server gives.
        LoginForm.openPasswordReset(this.form);
    }
}
