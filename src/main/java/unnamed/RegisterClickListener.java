package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.LoginForm;

public final class RegisterClickListener implements View.OnClickListener {
    private LoginForm _com;

    public RegisterClickListener(LoginForm com) {
        this._com = com;
    }

    @Override
    public final void onClick(View v) {
        // Calls the form's static startLogin with this form.
        LoginForm.startLogin(this._com);
    }
}
