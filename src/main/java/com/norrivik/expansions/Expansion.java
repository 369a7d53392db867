package com.norrivik.expansions;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

/**
 * A part of the program that follows the game activity: ExpansionsManager hands each one the
 * activity's state changes and results.
 */
public interface Expansion
{
    void onActivityStateChange(ActivityState state, Activity activity, Handler handler);

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
