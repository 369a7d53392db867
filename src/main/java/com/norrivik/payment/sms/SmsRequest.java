/*
 * A payment request that sends one SMS: it holds a name, the recipient number and the message
 * text, and run passes them to its SmsSystem's sendSms. Setters return the request itself so they
 * can be chained, as the builder does when copying.
 */
package com.norrivik.payment.sms;

import com.norrivik.payment.interfaces.IRequest;

public class SmsRequest implements IRequest
{

    private float multiplier;
    private String name;
    private String number;
    private String message;

    /**
     * Fixed at construction; run and the builder's copy both go through it.
     */
    private final SmsSystem system;



    public SmsRequest(SmsSystem system)
    {
        this.system = system;
    }

    @Override
    public String getPaymentSystemName()
    {
        return SmsSystem.SYSTEM_NAME;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public SmsRequest setName(String name)
    {
        this.name = name;
        return this;
    }

    @Override
    public String getSku()
    {
        // No SKU applies to SMS requests, so this is always null.
        return null;
    }

    public String getNumber()
    {
        return number;
    }

    public SmsRequest setNumber(String number)
    {
        this.number = number;
        return this;
    }

    public String getMessage()
    {
        return message;
    }

    public SmsRequest setMessage(String message)
    {
        this.message = message;
        return this;
    }

    @Override
    public void run()
    {
        // The name travels with the send so the later response can report which request it was.
        system.sendSms(name, number, message);
    }

    public SmsSystem getSystem()
    {
        return system;
    }

    @Override
    public IRequest setMultiplier(float multiplier)
    {
        // Stored and returned only; run does not use it.
        this.multiplier = multiplier;
        return this;
    }

    @Override
    public float getMultiplier()
    {
        return multiplier;
    }





}
