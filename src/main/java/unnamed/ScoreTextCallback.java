package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.telbevio.sdk.ui.Flyer;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Обновляет данные о количестве баллов
 */
public final class ScoreTextCallback implements ResponseCallback {
    private final TextView _t;
    private final Context _c;
    private final TextView _score;
    private final FlyerResponse _fr;
    private final TextView _mult;

    public ScoreTextCallback(Flyer com, TextView t, Context c, TextView score, FlyerResponse fr, TextView mult) {
        this._t = t;
        this._c = c;
        this._score = score;
        this._fr = fr;
        this._mult = mult;
    }

    @Override
    public final void onResult(ApiResponse response) {
        UpdateResponse ur = (UpdateResponse) response;
        // English locale fixes the separators regardless of device settings, e.g. 12345 is
        // formatted as "12,345".
        DecimalFormat nf = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        this._t.setText(ur.getDisplayName());
        String score = SdkHelper.getStringResource(this._c,"bar_reg_short_score");
        this._score.setText(String.format(score, nf.format(ur.getScore())));
        // The reward text uses the amount from the flyer passed at construction, not from the
        // update response.
        score = SdkHelper.getStringResource(this._c, "flyer_push_reward_redeem");
        score = String.format(score, nf.format(this._fr.getCashPrice()));
        this._mult.setText(score);
    }

    /**
     * Errors are ignored, leaving the previous texts in place.
     */
    @Override
    public final void onError(ApiResponse response) {}
}
