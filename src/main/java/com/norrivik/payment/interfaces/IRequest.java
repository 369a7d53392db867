/*
 * A runnable purchase request; PaymentManager.purchase builds one through a system's builder, then
 * runs it.
 */
package com.norrivik.payment.interfaces;

public interface IRequest extends Runnable
{
    String getPaymentSystemName();

    String getName();

    String getSku();

    IRequest setMultiplier(float multiplier);

    float getMultiplier();
}
