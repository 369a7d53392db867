package com.norrivik.payment;

/**
 * The engine's natives for payments: a paid purchase to apply (once it is in the profile, the
 * engine calls EngineActivity.purchaseProcessed(internalId)) or a failed one.
 */
public class NativeDelegate
{
    public static native void OnPurchase(String name, int quantity, long internalId);

    public static native void OnError(String name, int code, String data);
}
