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
        // Calls the form's static startLogin with this form.
        LoginForm.startLogin(this.form);
    }
}
