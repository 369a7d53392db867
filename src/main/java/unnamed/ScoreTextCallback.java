/*
 * On success, writes the display name, the formatted score and a reward text built from the given
 * FlyerResponse into three TextViews. Errors are ignored, and the views keep their text.
 */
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
    private final TextView nameView;
    private final Context context;
    private final TextView scoreView;
    private final FlyerResponse flyerResponse;
    private final TextView rewardView;

    public ScoreTextCallback(Flyer com, TextView nameView, Context context, TextView scoreView, FlyerResponse flyerResponse, TextView rewardView) {
        this.nameView = nameView;
        this.context = context;
        this.scoreView = scoreView;
        this.flyerResponse = flyerResponse;
        this.rewardView = rewardView;
    }

    @Override
    public final void onResult(ApiResponse response) {
        UpdateResponse ur = (UpdateResponse) response;
        // The English locale fixes the separators whatever the device language, so a score of
        // 12345 formats as "12,345".
        DecimalFormat nf = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        this.nameView.setText(ur.getDisplayName());
        String score = SdkHelper.getStringResource(this.context,"bar_reg_short_score");
        // The bar_reg_short_score string must contain a string placeholder for the formatted
        // score.
        this.scoreView.setText(String.format(score, nf.format(ur.getScore())));
        score = SdkHelper.getStringResource(this.context, "flyer_push_reward_redeem");
        // The reward amount comes from the FlyerResponse passed at construction, not from this
        // response.
        score = String.format(score, nf.format(this.flyerResponse.getCashPrice()));
        this.rewardView.setText(score);
    }

    @Override
    public final void onError(ApiResponse response) {}
}
