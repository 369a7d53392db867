/*
 * Test-screen toggle that shows or hides SDK bars. On each click, each container is checked on its
 * own: a non-empty one is cleared, and an empty one gets new bars. New bars are created through
 * the SDK, stored on the activity and animated in. The top container receives both the top and the
 * bottom bar, so clearing it removes both. The level container holds only the level bar.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.telbevio.sdk.ZeeBarType;
import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.activity.TestGameActivity;

public final class TestBarToggleListener implements View.OnClickListener {
    private TestGameActivity activity;
    private final RelativeLayout topLayout;
    private final RelativeLayout levelLayout;

    public TestBarToggleListener(TestGameActivity activity, RelativeLayout topLayout, RelativeLayout levelLayout) {

        this.activity = activity;
        this.topLayout = topLayout;
        this.levelLayout = levelLayout;
    }

    @Override
    public final void onClick(View view) {

        // Child count is the only toggle state. The bars stored on the activity stay set after
        // they are removed.
        if (topLayout.getChildCount() > 0) {
            topLayout.removeAllViews();
            Log.d("TestGameActivity", "cached points = " + TelbeVio.getPoints());
        } else {
            // A rule's subject 1 is non-zero, which turns the rule on.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
            // The new bar is stored first and then read back from the activity, so the getter must
            // return what setTopBar stored.
            TestGameActivity.setTopBar( activity, TelbeVio.createBar(activity, ZeeBarType.TOP));
            topLayout.addView(TestGameActivity.getTopBar( activity), params);
            // Runs the bar's layout animation, if it has one, now that the bar is attached.
            TestGameActivity.getTopBar( activity).startLayoutAnimation();
            // The bottom bar spans the full width at the bottom of the same top container.
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
            TestGameActivity.setBottomBar( activity, TelbeVio.createBar(activity, ZeeBarType.BOTTOM));
            topLayout.addView(TestGameActivity.getBottomBar( activity), params2);
            TestGameActivity.getBottomBar( activity).startLayoutAnimation();
        }

        // Checked separately from the top container, so the two containers toggle on their own
        // emptiness.
        if (levelLayout.getChildCount() > 0) {
            levelLayout.removeAllViews();
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
            // A fresh level bar is created on every show, replacing the one stored earlier.
            TestGameActivity.setLevelBar( activity, TelbeVio.createBar(activity, ZeeBarType.LEVEL));
            levelLayout.addView(TestGameActivity.getLevelBar( activity), params);
            TestGameActivity.getLevelBar( activity).startLayoutAnimation();
        }
    }
}
