package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.Flyer;

/**
 * Регистрирует пользователя с введённым адресом
 */
public final class SendClickListener implements View.OnClickListener {
    private Flyer _com;

    public SendClickListener(Flyer com) {
        this._com = com;
    }

    @Override
    public final void onClick(View v) {
        // Passes the entered text untrimmed and unchecked, with null as the third argument.
        Flyer.registerUser(this._com, Flyer.getCouponMailView(this._com).getText().toString(), null);
    }
}
