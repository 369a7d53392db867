/*
 * PaymentManager.purchase sets each name-value pair on it, then calls createRequest.
 */
package com.norrivik.payment.interfaces;

public interface IRequestBuilder
{
    IRequest createRequest();

    IRequestBuilder set(String param, Object value);

    Object get(String param);
}
