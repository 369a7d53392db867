/*
 * Hears a payment response's outcome: either a paid purchase or an error.
 */
package com.norrivik.payment.interfaces;

public interface IListener
{
    void onPurchase(String name, int quantity, long internalId);

    void onError(String name, int code, String data);
}
