/*
 * Checks that on launch the activity resends to the engine only the stored purchases that were
 * paid but not yet processed. It borrows EngineActivityTest's server start, launch, mark and
 * engineGot waits, and its cleanup after each test.
 */
package com.norrivik.engine;

import static org.junit.Assert.assertEquals;

import com.norrivik.payment.PaymentTransaction;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.engine.NativeEngine;

@RunWith(RobolectricTestRunner.class)
public class PurchaseResendTest {

	@BeforeClass
	public static void startServer() throws Exception {
		EngineActivityTest.startServer();
	}

	@After
	public void dropProcessState() throws Exception {
		new EngineActivityTest().dropProcessState();
	}

	/**
	 * Stores a transaction with quantity 3 and returns the id from saveTransaction; the expected
	 * OnPurchase call carries that id.
	 */
	private static long store(String paymentId, long time, long processingTime) {
		PaymentTransaction pt = new PaymentTransaction();
		pt.paymentId = paymentId;
		pt.quantity = 3;
		pt.time = time;
		pt.processingTime = processingTime;
		return DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).saveTransaction(0, pt);
	}

	@Test
	public void purchasesPaidButNotAppliedAreResentAfterStart() throws Exception {
		// Three cases: gems has a payment time and processingTime -1, coins is already processed,
		// and unpaid has time 0. Only gems should be resent.
		long paid = store("gems", System.currentTimeMillis(), -1);
		store("coins", System.currentTimeMillis(), System.currentTimeMillis());
		store("unpaid", 0, -1);

		EngineActivityTest.mark();
		// Calls logged before this index are ignored, so earlier launches don't count.
		int from = NativeEngine.received().size();
		EngineActivityTest.launch();
		// The resend waits 6 s on a java.util.Timer, which runs on the wall clock, not the host's.
		EngineActivityTest.engineGot("OnPurchase(");

		List<String> resent = new ArrayList<String>();
		for (String call : NativeEngine.received().subList(from, NativeEngine.received().size()))
			if (call.startsWith("OnPurchase("))
				resent.add(call);
		// Exactly one OnPurchase is expected, for gems with quantity 3 and its stored id.
		assertEquals("[OnPurchase(gems,3," + paid + ")]", resent.toString());
	}
}
