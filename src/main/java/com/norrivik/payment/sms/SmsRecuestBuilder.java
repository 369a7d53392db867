/*
 * Collects name, number and message for an SMS request in one mutable SmsRequest tied to a given
 * SmsSystem, and hands out independent copies of it on demand. String keys choose which field set
 * and get touch.
 */
package com.norrivik.payment.sms;

import com.norrivik.payment.interfaces.IRequestBuilder;

public class SmsRecuestBuilder implements IRequestBuilder
{


    private SmsRequest request;

    private static final String NAME_TAG = "name",
                                NUMBER_TAG = "number",
                                MESSAGE_TAG = "message";




    public SmsRecuestBuilder(SmsSystem system)
    {
            request = new SmsRequest( system );
    }


    @Override
    public SmsRequest createRequest()
    {

        // Builds a fresh request on each call, so later set calls leave requests already handed
        // out unchanged; only system, name, number and message are copied, and the multiplier
        // starts at 0.
        return
            new SmsRequest( request.getSystem() )
                .setName( request.getName() )
                .setNumber( request.getNumber() )
                .setMessage( request.getMessage() );
    }

    @Override
    public IRequestBuilder set(String param, Object value)
    {
        // Keys must match exactly; an unknown key is ignored, and a null value throws because of
        // toString.
        if( param.equals(NAME_TAG) )
            request.setName( value.toString() );
        else
        if( param.equals(NUMBER_TAG) )
            request.setNumber( value.toString() );
        else
        if( param.equals(MESSAGE_TAG) )
            request.setMessage( value.toString() );

        return this;
    }

    @Override
    public Object get(String param)
    {
        if( param.equals(NAME_TAG) )
            return  request.getName();
        else if( param.equals(NUMBER_TAG) )
            return request.getNumber();
        else if( param.equals(MESSAGE_TAG) )
            return request.getMessage();

        // Any unknown key reads as null.
        return null;
    }


}
