/*
 * Click listener that calls Flyer.registerUser with the text currently in the flyer's coupon mail
 * field and null as the second value.
 */
package unnamed;

import android.view.View;

import com.telbevio.sdk.ui.Flyer;

/**
 * Регистрирует пользователя с введённым адресом
 */
public final class SendClickListener implements View.OnClickListener {
    private Flyer flyer;

    public SendClickListener(Flyer flyer) {
        this.flyer = flyer;
    }

    @Override
    public final void onClick(View v) {
        Flyer.registerUser(this.flyer, Flyer.getCouponMailView(this.flyer).getText().toString(), null);
    }
}
