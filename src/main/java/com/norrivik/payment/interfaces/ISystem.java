/*
 * A payment system as PaymentManager keeps it. purchase picks the system by matching getName,
 * PaymentExpansion passes it lifecycle steps and activity results in registration order, and
 * purchaseProcessed tells every system about each purchase the engine has applied.
 */
package com.norrivik.payment.interfaces;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.norrivik.payment.PaymentTransaction;

public interface ISystem
{
    IRequestBuilder getRequestBuilder();

    String getName();

    void onCreate(Context context, Handler handler);

    void onDestroy(Context context, Handler handler);

    void onStart(Context context, Handler handler);

    void onStop(Context context, Handler handler);

    void onPause(Context context, Handler handler);

    void onResume(Context context, Handler handler);

    /**
     * Returning true keeps PaymentExpansion from offering the result to the systems after this
     * one.
     */
    boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void purchaseProcessed(PaymentTransaction pt);

    ISystem set(String property, Object value);

    Object get(String property);
}
