/*
 * List adapter for leaderboard rows showing each user's avatar, name and points. The row layout
 * and view ids are resolved by name at construction, and entries accumulate through addEntries.
 * When the last row is bound and the end has not been marked, the end listener receives the
 * current entry count.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevio.sdk.ui.ZeeImageView;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardAdapter extends BaseAdapter
{
    private List<UserRecord> entries = new ArrayList();
    /**
     * Once true, binding the last row no longer notifies the end listener; nothing in this class
     * sets it back.
     */
    private boolean endReached;
    private LayoutInflater inflater;
    /**
     * Notified with the entry count when the last row is bound; the null check in getView skips
     * the call while it is unset.
     */
    private Callback<Integer> endListener;
    private ZeeImageView avatarView;
    private TextView nameView;
    private TextView pointsView;
    private View itemView;
    private UserRecord currentEntry;
    private int layoutId;
    private int imageId;
    private int nameId;
    private int pointsId;

    public final int getCount()
    {
        return entries.size();
    }

    public final Object getItem(int position)
    {
        return null;
    }

    public final long getItemId(int position)
    {
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup viewGroup)
    {
        // A recycled row is reused when given; otherwise a fresh row is inflated without a parent.
        if(view != null)
        {
            itemView = view;
        }
        else
        {
            itemView = inflater.inflate(layoutId, (ViewGroup)null);
        }

        // The view and entry fields are reassigned on every call and hold only the row being
        // bound; they carry no state between calls.
        currentEntry = entries.get(position);
        avatarView = ((ZeeImageView)itemView.findViewById(imageId));
        nameView = ((TextView)itemView.findViewById(nameId));
        pointsView = ((TextView)itemView.findViewById(pointsId));
        avatarView.setImgUrl(currentEntry.getAvatarUrl());
        nameView.setText(currentEntry.getName());
        pointsView.setText(String.valueOf(currentEntry.getPoints()));

        // Example with 20 entries: binding position 19 passes 20 to the listener. The call repeats
        // each time row 19 is rebound, until more entries arrive or the end is marked.
        if(!endReached && position == entries.size() - 1 && endListener != null)
        {
            endListener.onResult(Integer.valueOf(entries.size()));
        }

        return itemView;
    }

    public LeaderboardAdapter(Activity activity)
    {
        avatarView = null;
        nameView = null;
        pointsView = null;
        itemView = null;
        currentEntry = null;
        // The layout and view ids are resolved by name only once, here through SdkHelper, so the
        // named resources must exist for rows to bind.
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        layoutId = SdkHelper.getResourceId(activity, "layout", "leaderboard_item");
        imageId = SdkHelper.getResourceId(activity, "id", "leaderboardItemImage");
        nameId = SdkHelper.getResourceId(activity, "id", "leaderboardItemName");
        pointsId = SdkHelper.getResourceId(activity, "id", "leaderboardItemPoints");
    }

    public final void markEndReached(boolean flag)
    {
        endReached = true;
    }

    public final void addEntries(List<UserRecord> list)
    {
        // Appends rather than replaces, so each batch adds to the rows already shown.
        entries.addAll(list);
        notifyDataSetChanged();
    }
}
