/*
 * The outcome of one SMS send, posted back through PaymentManager. Its run method reports that
 * outcome to the attached listener as either a purchase or an error, chosen by the result code.
 */
package com.norrivik.payment.sms;

import com.norrivik.payment.interfaces.IListener;
import com.norrivik.payment.interfaces.IResponse;

public class SmsResponse implements IResponse
{

    private long internalId;
    private IListener listener;



    private String name;
    private int code;
    private String data;

    @Override
    public long getInternalId()
    {
        return internalId;
    }

    @Override
    public void setInternalId(long internalId)
    {
        this.internalId = internalId;
    }

    public String getName()
    {
        return name;
    }

    public SmsResponse setName(String name)
    {
        this.name = name;
        return this;
    }

    public int getCode()
    {
        return code;
    }

    public SmsResponse setCode(int code)
    {
        this.code = code;
        return this;
    }

    public String getData()
    {
        return data;
    }

    public SmsResponse setData(String data)
    {
        this.data = data;
        return this;
    }

    @Override
    public void run()
    {
        // -1 is the value of Activity.RESULT_OK, the code a successful send reports. For example,
        // code -1 calls onPurchase(name, 1, internalId), while a generic failure code calls
        // onError with that code and its data text. A listener must be set before run, or this
        // throws.
        if( code == -1 )
            listener.onPurchase( name, 1 , internalId );
        else
            listener.onError( name, code, data );
    }

    @Override
    public SmsResponse setListener(IListener listener)
    {
        this.listener = listener;
        return this;
    }


}
