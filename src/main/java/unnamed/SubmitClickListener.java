/*
 * Click listener that calls submit() on the LoginForm it was created with.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.LoginForm;

public final class SubmitClickListener implements View.OnClickListener {
    private LoginForm form;

    public SubmitClickListener(LoginForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        this.form.submit();
    }
}
