package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.LoginForm;

public final class SubmitClickListener implements View.OnClickListener {
    private LoginForm _com;

    public SubmitClickListener(LoginForm com) {
        this._com = com;
    }

    @Override
    public final void onClick(View v) {
        // Delegates straight to the form; the clicked view is ignored.
        this._com.submit();
    }
}
