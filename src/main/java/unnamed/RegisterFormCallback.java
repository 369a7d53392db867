/*
 * Handles a registration response. Both paths dismiss the progress dialog and pass a Pair to the
 * form's callback: true with the login on success, false with null on error.
 */
package unnamed;

import android.app.Dialog;
import android.util.Pair;

import com.telbevio.sdk.ui.RegisterForm;

public final class RegisterFormCallback implements ResponseCallback {

    private RegisterForm form;
    private Dialog dialog;


    public RegisterFormCallback(RegisterForm registerForm, Dialog progressDialog) {
        this.form = registerForm;
        this.dialog = progressDialog;
    }

    @Override
    public final void onResult(ApiResponse response) {
    	RegisterForm.onRegistered(form);
        dialog.dismiss();
        if (RegisterForm.getCallback(form) != null) {
        	RegisterForm.getCallback(form).onResult(new Pair(Boolean.valueOf(true), RegisterForm.getLogin(form)));
        }
    }

    @Override
    public final void onError(ApiResponse response) {
        dialog.dismiss();
        // The error dialog is built from the response and shown on the form's context before the
        // callback runs.
        SdkHelper.createErrorDialog(this.form.getContext(), response).show();
        if (RegisterForm.getCallback(form) != null) {
        	RegisterForm.getCallback(form).onResult(new Pair(Boolean.valueOf(false), null));
        }
    }
}
