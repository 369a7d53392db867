package unnamed;

import com.telbevio.sdk.ui.RegisterForm;

/**
 * When run, calls SdkHelper.startEulaActivity with the form's context.
 */
public final class ProgressDialogTask extends UrlClickTask {

    private RegisterForm form;


    public ProgressDialogTask(RegisterForm registerForm) {
        this.form = registerForm;
    }

    @Override
    public final void run() {
        SdkHelper.startEulaActivity(form.getContext());
    }

}
