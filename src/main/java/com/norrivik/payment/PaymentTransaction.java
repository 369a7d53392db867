package com.norrivik.payment;

/**
 * A purchase as the engine's DatabaseHelper stores it: internalId is its row id, time is set when
 * the purchase is paid (0 until then) and processingTime when the engine has applied it (-1 until then).
 */
public class PaymentTransaction
{
    public String paymentId;
    public int quantity;
    public long internalId;
    public long time;
    public long processingTime = -1;
}
