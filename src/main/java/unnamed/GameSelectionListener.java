/*
 * Opens SingleGameActivity for a tapped slider item, passing the item's game id as the "game_id"
 * extra. The slider's activity serves both as the intent's context and as the one that starts it.
 */
package unnamed;

import android.content.Intent;

import com.telbevio.sdk.activity.SingleGameActivity;

/**
 * Opens the screen of the game whose slider item was tapped.
 */
public final class GameSelectionListener implements Callback<GameItemView> {
    private final SliderCallback slider;

    public GameSelectionListener(SliderCallback slider) {
        this.slider = slider;
    }

    @Override
    public final void onResult(GameItemView item) {
        Intent intent = new Intent(slider.activity, SingleGameActivity.class);
        intent.putExtra("game_id", item.game.getId());
        slider.activity.startActivity(intent);
    }
}
