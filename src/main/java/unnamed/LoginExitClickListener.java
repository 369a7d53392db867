/*
 * Click listener that closes its LoginForm through hide() and sends nothing.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.LoginForm;

public final class LoginExitClickListener implements View.OnClickListener {
    private LoginForm form;

    public LoginExitClickListener(LoginForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        this.form.hide();
    }
}
