/*
 * Tests SMS purchases through PaymentManager: the message sent via SmsManager, how the result code
 * of the sent intent decides between a stored purchase and an error, and what the engine is told.
 * buy fires the CREATE state change through ExpansionsManager, starts a purchase and checks the
 * SMS. It then delivers the result through the captured PendingIntent and idles the main looper so
 * the result is handled before the transactions are read.
 */
package com.norrivik.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;

import com.norrivik.engine.DatabaseHelper;
import com.norrivik.expansions.ActivityState;
import com.norrivik.expansions.ExpansionsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSmsManager;

import stubs.engine.NativeEngine;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsPaymentTest
{
    static
    {
        // The engine's libraries, as the application loads them.
        System.loadLibrary("engine");
    }

    /** Starts an SMS purchase as the engine does; the device reports resultCode. */
    private static List<PaymentTransaction> buy(Activity activity, int resultCode) throws Exception
    {
        // As in every test here, the activity state change is fired before the purchase starts.
        ExpansionsManager.getInstance(activity).fireActivityStateChange(ActivityState.CREATE, activity, new Handler());
        // After the method "sms", the arguments come in key-value pairs; the asserts below show
        // that number becomes the destination and message becomes the SMS text.
        PaymentManager.purchase("sms", "name", "gems", "number", "7132", "message", "TD2 GEMS");

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("7132", sent.getDestinationAddress());
        assertEquals("TD2 GEMS", sent.getText());
        // send delivers resultCode to the sent intent, as the device would after sending, and idle
        // runs the handling queued on the main looper.
        sent.getSentIntent().send(activity, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
        return DatabaseHelper.getHelper(activity).getTransactions(null);
    }

    @Test
    public void paidSmsIsStoredAsPurchase() throws Exception
    {
        List<PaymentTransaction> stored = buy(Robolectric.setupActivity(Activity.class), Activity.RESULT_OK);
        assertEquals(1, stored.size());
        assertEquals("gems", stored.get(0).paymentId);
        // An SMS purchase is stored with quantity 1 and a nonzero time, and the engine gets
        // OnPurchase with the transaction's internalId.
        assertEquals(1, stored.get(0).quantity);
        assertTrue(stored.get(0).time > 0);
        assertTrue(NativeEngine.received().contains("OnPurchase(gems,1," + stored.get(0).internalId + ")"));
    }

    @Test
    public void failedSmsIsNoPurchase() throws Exception
    {
        List<PaymentTransaction> stored = buy(Robolectric.setupActivity(Activity.class), SmsManager.RESULT_ERROR_NO_SERVICE);
        // A failed SMS still leaves one transaction, with time 0, and the engine gets OnError with
        // the result code instead of OnPurchase.
        assertEquals(1, stored.size());
        assertEquals(0, stored.get(0).time);
        assertTrue(NativeEngine.received().contains("OnError(gems," + SmsManager.RESULT_ERROR_NO_SERVICE + ")"));
    }

    @Test
    public void eachSmsSentBeforeTheFirstResultGetsItsOwnResult() throws Exception
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        int before = NativeEngine.received().size();
        ExpansionsManager.getInstance(activity).fireActivityStateChange(ActivityState.CREATE, activity, new Handler());
        PaymentManager.purchase("sms", "name", "gems", "number", "7132", "message", "TD2 GEMS");
        // Both sent intents are captured before either result arrives.
        PendingIntent gems = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent();
        PaymentManager.purchase("sms", "name", "coins", "number", "7132", "message", "TD2 COINS");
        PendingIntent coins = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent();

        // The results go back in order, OK for gems and an error for coins. Each must reach its
        // own purchase, so gems is bought and coins fails, not the other way round.
        gems.send(activity, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        coins.send(activity, SmsManager.RESULT_ERROR_NO_SERVICE, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Both purchases are stored. stored.get(0) is gems, whose internalId must appear in the
        // OnPurchase call.
        List<PaymentTransaction> stored = DatabaseHelper.getHelper(activity).getTransactions(null);
        assertEquals(2, stored.size());
        assertEquals(Arrays.asList("OnPurchase(gems,1," + stored.get(0).internalId + ")",
                "OnError(coins," + SmsManager.RESULT_ERROR_NO_SERVICE + ")"),
                NativeEngine.received().subList(before, NativeEngine.received().size()));
    }
}
