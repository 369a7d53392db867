/*
 * A runnable response; PaymentManager.postResponse gives it a stored transaction's id before
 * running it.
 */
package com.norrivik.payment.interfaces;

public interface IResponse extends Runnable
{
    long getInternalId();

    void setInternalId(long internalId);

    IResponse setListener(IListener listener);
}
