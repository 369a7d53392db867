/*
 * Starts the form's submission through RegisterForm.submit whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.RegisterForm;

public final class RegisterFormSubmitListener implements View.OnClickListener {

    private RegisterForm form;


    public RegisterFormSubmitListener(RegisterForm registerForm) {
        this.form = registerForm;
    }

    @Override
    public final void onClick(View view) {
        RegisterForm.submit(form);
    }
}
