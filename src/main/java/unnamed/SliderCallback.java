/*
 * Fills the main game slider of EntryActivity with one GameItemView per game in a
 * GameListResponse, with every item sharing one GameSelectionListener built from this callback. On
 * error it shows the code and message through ErrorMessages, and both paths hide the progress bar
 * first.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telbevio.sdk.activity.EntryActivity;

import java.util.List;

public final class SliderCallback implements ResponseCallback {

  final EntryActivity activity;
  private final ProgressBar progressBar;

  public SliderCallback(EntryActivity activity, ProgressBar progressBar) {
    this.activity = activity;
    this.progressBar = progressBar;
  }

  @Override
  public final void onResult(ApiResponse resp) {
    progressBar.setVisibility(View.INVISIBLE);

    // get slider
    LinearLayout slider = (LinearLayout) activity.findViewById(
        SdkHelper.getResourceId(activity, "id", "mainGameSlider"));
    // Clearing old views first keeps repeated replies from stacking duplicate entries.
    slider.removeAllViews();
    GameSelectionListener selectionListener = new GameSelectionListener(this);

    // fill it
    GameListResponse gameResp = (GameListResponse) resp;
    // The cast requires a GameListResponse; views are added in the order the games are listed.
    List<TitledItem> games = gameResp.getGames();
    for (TitledItem game : games) {
      GameItemView item = new GameItemView(activity, game);
      item.selectionListener = selectionListener;
      slider.addView(item.itemView);
    }
  }

  @Override
  public final void onError(ApiResponse resp) {
    progressBar.setVisibility(View.INVISIBLE);
    ErrorMessages.showError(resp.getErrorCode(), resp.getErrorMessage(), activity);
  }
}
