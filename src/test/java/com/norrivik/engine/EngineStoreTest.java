/*
 * Tests how DatabaseHelper's files and payment transactions survive a round trip through
 * DbBackup's byte blob and through the Android BackupAgent. fill writes two files and two
 * transactions, and assertFilled checks that exact state. Each test fills the store, damages or
 * clears it, restores, then compares. A plain Application replaces the manifest's, so the game's
 * App does not start.
 */
package com.norrivik.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;

import com.norrivik.payment.PaymentTransaction;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.BackupAgentController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowBackupDataOutput;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineStoreTest {
	/**
	 * Obtained from the host application for each test instance; fill, the restores and
	 * assertFilled all use this helper.
	 */
	private final DatabaseHelper dbh = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication());

	private void fill() {
		dbh.saveFile("profile", new byte[] {1, 2, 3});
		// An empty array checks that zero-length content is stored and read back as an empty
		// array, not null.
		dbh.saveFile("settings", new byte[0]);
		PaymentTransaction paid = new PaymentTransaction();
		paid.paymentId = "gems_100";
		paid.quantity = 2;
		paid.time = 1000;
		dbh.saveTransaction(0, paid);
		// A blank transaction with default fields is stored as well; assertFilled expects its
		// paymentId to come back null.
		dbh.saveTransaction(0, new PaymentTransaction());
	}

	private void assertFilled(DatabaseHelper store) {
		assertEquals(Arrays.asList("profile", "settings"), store.getFilesList(true));
		assertArrayEquals(new byte[] {1, 2, 3}, store.getFile("profile"));
		assertArrayEquals(new byte[0], store.getFile("settings"));
		List<PaymentTransaction> all = store.getTransactions(null);
		assertEquals(2, all.size());
		PaymentTransaction paid = all.get(0);
		// processingTime reads -1 although fill never set it, so -1 is the value a transaction
		// keeps when nothing was processed.
		assertEquals("gems_100 2 1000 -1", paid.paymentId + " " + paid.quantity + " " + paid.time + " " + paid.processingTime);
		assertNull(all.get(1).paymentId);
	}

	@Test
	public void badBackupLeavesTheStoreAsItWas() throws Exception {
		fill();
		byte[] blob = DbBackup.backupAll(dbh);
		// Each copy spoils the blob in one way: truncated drops the last 3 bytes, otherVersion
		// overwrites byte 3 with 9, and hugeBlock sets byte 4 to 0x7f.
		byte[] truncated = Arrays.copyOf(blob, blob.length - 3);
		byte[] otherVersion = blob.clone();
		otherVersion[3] = 9;
		byte[] hugeBlock = blob.clone();
		hugeBlock[4] = 0x7f;

		// Every bad blob, including an empty one, makes restoreAll return false, and the following
		// assertFilled shows that the store was left unchanged.
		assertFalse(DbBackup.restoreAll(dbh, truncated));
		assertFalse(DbBackup.restoreAll(dbh, otherVersion));
		assertFalse(DbBackup.restoreAll(dbh, hugeBlock));
		assertFalse(DbBackup.restoreAll(dbh, new byte[0]));
		assertFilled(dbh);
	}

	@Test
	public void androidBackupAgentWritesAndRestoresTheSame() throws Exception {
		fill();
		BackupAgent agent = BackupAgentController.of(new BackupAgent()).create().get();
		BackupDataOutput out = BackupDataOutputFactory.newInstance();
		// With no old or new state descriptors, onBackup must write exactly two entities. The
		// store is then cleared, so only the restore can fill it again.
		agent.onBackup(null, out, null);
		List<BackupDataEntity> entities = ((ShadowBackupDataOutput) Shadows.shadowOf(out)).getEntities();
		assertEquals(2, entities.size());
		dbh.clear(true, true);

		BackupDataInputBuilder in = BackupDataInputBuilder.newBuilder();
		for (BackupDataEntity e : entities)
			in.addEntity(e);
		BackupDataInput input = in.build();
		// The captured entities are fed back unchanged with app version 1, and the restore must
		// reproduce the filled state.
		agent.onRestore(input, 1, null);
		assertFilled(dbh);
	}
}
