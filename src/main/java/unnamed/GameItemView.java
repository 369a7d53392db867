/*
 * Builds one game row: inflates the game_item layout, fills its title and thumbnail from the
 * TitledItem, and attaches a click listener that passes this object to selectionListener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevio.sdk.ui.ZeeImageView;

/**
 * Элемент списка игр: заполняет разметку game_item названием и изображением
 */
public final class GameItemView {
    public TitledItem game;
    public LinearLayout itemView;
    private TextView titleView;
    private ZeeImageView imageView;
    /**
     * Public and read only at click time, so it can be assigned after construction and still take
     * effect.
     */
    public Callback<GameItemView> selectionListener;

    public GameItemView(final Activity a, TitledItem game) {
        LayoutInflater inflater = (LayoutInflater)a.getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        this.game = game;
        // Inflated with a null root, so the layout params of the XML root are not applied until
        // the caller adds itemView with params of its own.
        this.itemView = (LinearLayout)inflater.inflate(SdkHelper.getResourceId(
                a, "layout", "game_item"), null);
        this.itemView.setOnClickListener(new GameItemClickListener(this));
        this.titleView = (TextView)this.itemView.findViewById(SdkHelper.getResourceId(
                a, "id", "gameItemTitle"));
        this.imageView = (ZeeImageView)this.itemView.findViewById(SdkHelper.getResourceId(
                a, "id", "gameItemImage"));
        this.titleView.setText(game.getTitle());
        this.imageView.setImgUrl(game.getThumbnail());
    }
}
