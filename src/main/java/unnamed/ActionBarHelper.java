package unnamed;

import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telbevio.sdk.ui.PendingImageView;

/**
 * Holds the custom action bar of a BarActivity and the views of the layout it currently shows.
 */
public final class ActionBarHelper {
    public final ActionBar actionBar;
    public final LayoutInflater inflater;
    public boolean showExtras;
    public TextView nameText;
    public PendingImageView personalImage;
    public View extrasView;
    public View extrasButton;
    public Callback refreshCallback;

    public ActionBarHelper(ActionBar actionBar, LayoutInflater inflater) {
        this.actionBar = actionBar;
        this.inflater = inflater;
    }

    /**
     * Looks up the extras of a freshly inflated bar layout; its button runs refreshCallback.
     */
    public final void bindViews(View view) {
        extrasView = view.findViewById(SdkHelper.getResourceId(inflater.getContext(), "id", "actionBarExtras"));
        extrasButton = view.findViewById(SdkHelper.getResourceId(inflater.getContext(), "id", "actionBarExtrasButton"));
        extrasButton.setOnClickListener(new TopMenuCallbackClickListener(null, refreshCallback));
    }
}
