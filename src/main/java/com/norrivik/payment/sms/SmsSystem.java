/*
 * Payment backend that charges by sending a text message through Android's SmsManager. sendSms
 * registers a one-shot broadcast receiver for the sent result, then posts an SmsResponse carrying
 * that result code to PaymentManager. Failures while setting up or sending are posted the same way
 * with a generic-failure code. The Context it uses is whatever the latest lifecycle callback
 * passed in, so one of those callbacks must run before the first send. Requests come from
 * SmsRecuestBuilder, which ties each one back to this instance.
 */
package com.norrivik.payment.sms;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;
import android.util.Log;

import com.norrivik.payment.PaymentManager;
import com.norrivik.payment.PaymentTransaction;
import com.norrivik.payment.interfaces.IListener;
import com.norrivik.payment.interfaces.IRequestBuilder;
import com.norrivik.payment.interfaces.ISystem;

public class SmsSystem implements ISystem
{

    static final String SYSTEM_NAME = "sms";
    private Context context;
    private IListener defaultListener;
    /**
     * Counts sends so each one gets its own broadcast action.
     */
    private int sentCount;

    public void sendSms(final String name, String phoneNumber, String message)
    {
        // The pre-increment gives "SMS_SENT1" for the first send and "SMS_SENT2" for the next.
        // Each receiver therefore hears only about its own message, and each PendingIntent differs
        // even though all use request code 0.
        final String SENT = "SMS_SENT" + (++sentCount);

        Log.d("payment","begin sms ("+message+") to "+phoneNumber);

        try
        {

            Intent sendIntent = new Intent(SENT);
            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, sendIntent, 0);

            //---when the SMS has been sent---
            context.registerReceiver
                    (
                            new BroadcastReceiver()
                            {
                                @Override
                                public void onReceive(Context arg0, Intent arg1)
                                {
                                    Log.d("SMS INFO DATA", getResultData()+"");
                                    Log.d("SMS INFO CODE", getResultCode()+"");
                                    Log.d("SMS INFO STR", this+"");

                                    int code = getResultCode();
                                    String data = getResultData();

                                    // defaultListener is read when the result arrives, not when
                                    // sending started.
                                    PaymentManager.getInstance().postResponse(
                                            new SmsResponse().setName(name).setCode(code).setData(data).setListener(defaultListener) );

                                    // Unregistering after the first result keeps receivers from
                                    // piling up, one per send.
                                    arg0.unregisterReceiver(this);

                                }
                            },
                            new IntentFilter(SENT)
                    );

            SmsManager.getDefault().sendTextMessage(phoneNumber, null, message, sentPI, null);
        }
        catch (Exception e)
        {
            com.norrivik.engine.Error.processException("payment - sendSms", e);
            // Reports the failure as if the send had returned a generic failure, with the
            // exception message as its data, so the listener still hears about the attempt.
            PaymentManager.getInstance().postResponse(
                    new SmsResponse().setName(name).setCode(SmsManager.RESULT_ERROR_GENERIC_FAILURE).setData(e.getMessage()).setListener(defaultListener) );
        }

    }

    @Override
    public IRequestBuilder getRequestBuilder()
    {
        return new SmsRecuestBuilder(this);
    }

    @Override
    public String getName()
    {
        return SYSTEM_NAME;
    }

    @Override
    public void onCreate(Context context, Handler handler)
    {
        updateContext(context);
    }

    @Override
    public void onDestroy(Context context, Handler handler)
    {
        updateContext(context);
    }

    @Override
    public void onStart(Context context, Handler handler)
    {
        updateContext(context);
    }

    @Override
    public void onStop(Context context, Handler handler)
    {
        updateContext(context);
    }

    @Override
    public boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    @Override
    public void onPause(Context context, Handler handler)
    {
        updateContext(context);
    }

    @Override
    public void onResume(Context context, Handler handler)
    {
        updateContext(context);
    }

    @Override
    public void purchaseProcessed(PaymentTransaction pt)
    {

    }

    /**
     * Every lifecycle callback, onDestroy included, just replaces the stored context with the one
     * given.
     */
    private void updateContext(Context context)
    {
        this.context = context;
    }

    @Override
    public SmsSystem set(String property, Object value)
    {
        // Properties are not supported: set ignores them and get returns null.
        return this;
    }

    @Override
    public Object get(String property)
    {
        return null;
    }

    public void setDefaultListener(IListener defaultListener)
    {
        this.defaultListener = defaultListener;
    }

    public IListener getDefaultListener()
    {
        return defaultListener;
    }
}
