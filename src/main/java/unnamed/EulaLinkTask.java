package unnamed;

import com.telbevio.sdk.ui.RegisterForm;

/**
 * When run, calls SdkHelper.startEulaActivity with the form's context.
 */
public final class EulaLinkTask extends UrlClickTask {

    private RegisterForm form;


    public EulaLinkTask(RegisterForm registerForm) {
        this.form = registerForm;
    }

    @Override
    public final void run() {
        SdkHelper.startEulaActivity(form.getContext());
    }

}
