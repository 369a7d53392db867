/*
 * Keeps one list of expansions per application context, holding only a PaymentExpansion, and fans
 * the activity's events out to it. State changes reach every expansion in list order. An activity
 * result stops at the first expansion that handles it. getExpansion finds an expansion by type.
 * The static instance is shared state, so the first getInstance call also sets up PaymentManager
 * through the PaymentExpansion constructor.
 */
package com.norrivik.expansions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.norrivik.payment.PaymentExpansion;

import java.util.ArrayList;
import java.util.List;

public class ExpansionsManager
{
    private static ExpansionsManager instance;

    private final Context context;
    private final List<Expansion> expansions = new ArrayList<Expansion>();

    private ExpansionsManager(Context context)
    {
        this.context = context;
        expansions.add(new PaymentExpansion(context));
    }

    /** One instance per application context, as the engine's DatabaseHelper keeps. */
    public static synchronized ExpansionsManager getInstance(Context context)
    {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, and its new PaymentExpansion
        // calls init on PaymentManager again.
        if (instance == null || instance.context != app)
            instance = new ExpansionsManager(app);
        return instance;
    }

    /**
     * Returns the first expansion that is an instance of type, subclasses included, or null. For
     * example, getExpansion(PaymentExpansion.class) gives the one registered here.
     */
    public Expansion getExpansion(Class<? extends Expansion> type)
    {
        for (Expansion expansion : expansions)
            if (type.isInstance(expansion))
                return expansion;
        return null;
    }

    public void fireActivityStateChange(ActivityState state, Activity activity, Handler handler)
    {
        for (Expansion expansion : expansions)
            expansion.onActivityStateChange(state, activity, handler);
    }

    /** Returns true when an expansion has handled the result. */
    public boolean fireActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        // Stops at the first expansion that returns true, so the later ones are not offered that
        // result.
        for (Expansion expansion : expansions)
            if (expansion.onActivityResult(activity, requestCode, resultCode, data))
                return true;
        return false;
    }
}
