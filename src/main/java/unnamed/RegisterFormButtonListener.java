/*
 * Hides the RegisterForm given at construction whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.RegisterForm;

public final class RegisterFormButtonListener implements View.OnClickListener {

    private RegisterForm form;


    public RegisterFormButtonListener(RegisterForm registerForm) {
        form = registerForm;
    }

    @Override
    public final void onClick(View view) {
        form.hide();
    }
}
