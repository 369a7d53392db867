package com.norrivik.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.norrivik.engine.DatabaseHelper;
import com.norrivik.expansions.ActivityState;
import com.norrivik.expansions.Expansion;
import com.norrivik.payment.interfaces.IListener;
import com.norrivik.payment.interfaces.ISystem;
import com.norrivik.payment.sms.SmsSystem;

/**
 * Registers the payment systems, relays the activity's state and results to them, and is their
 * listener: a paid purchase is recorded in its transaction and handed to the engine, which calls
 * EngineActivity.purchaseProcessed once it has applied it.
 */
public class PaymentExpansion implements Expansion, IListener
{
    private final DatabaseHelper database;

    public PaymentExpansion(Context context)
    {
        database = DatabaseHelper.getHelper(context);
        SmsSystem sms = new SmsSystem();
        sms.setDefaultListener(this);
        PaymentManager.getInstance().init(database, sms);
    }

    @Override
    public void onActivityStateChange(ActivityState state, Activity activity, Handler handler)
    {
        for (ISystem system : PaymentManager.getInstance().getSystems())
        {
            switch (state)
            {
                case CREATE: system.onCreate(activity, handler); break;
                case START: system.onStart(activity, handler); break;
                case RESUME: system.onResume(activity, handler); break;
                case PAUSE: system.onPause(activity, handler); break;
                case STOP: system.onStop(activity, handler); break;
                case DESTROY: system.onDestroy(activity, handler); break;
            }
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        for (ISystem system : PaymentManager.getInstance().getSystems())
            if (system.onActivityResult(activity, requestCode, resultCode, data))
                return true;
        return false;
    }

    /** Hands a paid purchase to the engine again, as at start for one it has not applied. */
    public void resendTransaction(String paymentId, int quantity, long internalId)
    {
        NativeDelegate.OnPurchase(paymentId, quantity, internalId);
    }

    @Override
    public void onPurchase(String name, int quantity, long internalId)
    {
        PaymentTransaction pt = database.getTransaction(internalId);
        pt.paymentId = name;
        pt.quantity = quantity;
        pt.time = System.currentTimeMillis();
        database.saveTransaction(internalId, pt);
        NativeDelegate.OnPurchase(name, quantity, internalId);
    }

    @Override
    public void onError(String name, int code, String data)
    {
        NativeDelegate.OnError(name, code, data);
    }
}
