package com.norrivik.engine;

import android.database.sqlite.SQLiteDatabase;

import com.norrivik.payment.PaymentTransaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole engine store as one blob (the cloud backup) and back. The blob is an int version, then
 * the files part and the transactions part, each as [int length][bytes]. A files part is an int
 * count of [UTF name][int length][bytes]; a transactions part an int count of [long internalId]
 * [boolean hasPaymentId][UTF paymentId][int quantity][long time][long processingTime].
 */
public class DbBackup {
	private static final int VERSION = 1;

	public static byte[] backupAll(DatabaseHelper dbh) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(VERSION);
		writeBlock(out, backupFiles(dbh));
		writeBlock(out, backupTransactions(dbh));
		return bytes.toByteArray();
	}

	/**
	 * Replaces the store with the blob's files and transactions. False, with the store as it was,
	 * if the blob cannot be read whole.
	 */
	public static boolean restoreAll(DatabaseHelper dbh, byte[] data) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			if (in.readInt() != VERSION)
				return false;
			Map<String, byte[]> files = readFiles(readBlock(in));
			List<PaymentTransaction> transactions = readTransactions(readBlock(in));
			if (in.available() != 0)
				return false;
			restore(dbh, files, transactions);
			return true;
		} catch (Exception exc) {
			Error.processException("restoreAll", exc);
			return false;
		}
	}

	static byte[] backupFiles(DatabaseHelper dbh) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		synchronized (dbh) {
			List<String> names = dbh.getFilesList(true);
			out.writeInt(names.size());
			for (String name : names) {
				out.writeUTF(name);
				writeBlock(out, dbh.getFile(name));
			}
		}
		return bytes.toByteArray();
	}

	static byte[] backupTransactions(DatabaseHelper dbh) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		List<PaymentTransaction> transactions = dbh.getTransactions(null);
		out.writeInt(transactions.size());
		for (PaymentTransaction pt : transactions) {
			out.writeLong(pt.internalId);
			out.writeBoolean(pt.paymentId != null);
			out.writeUTF(pt.paymentId != null ? pt.paymentId : "");
			out.writeInt(pt.quantity);
			out.writeLong(pt.time);
			out.writeLong(pt.processingTime);
		}
		return bytes.toByteArray();
	}

	static Map<String, byte[]> readFiles(byte[] data) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		for (int n = in.readInt(); n > 0; n--)
			files.put(in.readUTF(), readBlock(in));
		return files;
	}

	static List<PaymentTransaction> readTransactions(byte[] data) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		List<PaymentTransaction> transactions = new ArrayList<PaymentTransaction>();
		for (int n = in.readInt(); n > 0; n--) {
			PaymentTransaction pt = new PaymentTransaction();
			pt.internalId = in.readLong();
			boolean hasPaymentId = in.readBoolean();
			String paymentId = in.readUTF();
			pt.paymentId = hasPaymentId ? paymentId : null;
			pt.quantity = in.readInt();
			pt.time = in.readLong();
			pt.processingTime = in.readLong();
			transactions.add(pt);
		}
		return transactions;
	}

	/**
	 * In one database transaction: the given files and transactions replace the stored ones; a null
	 * part is left as it is.
	 */
	static void restore(DatabaseHelper dbh, Map<String, byte[]> files, List<PaymentTransaction> transactions) {
		synchronized (dbh) {
			SQLiteDatabase db = dbh.getWritableDatabase();
			db.beginTransaction();
			try {
				dbh.clear(files != null, transactions != null);
				if (files != null)
					for (Map.Entry<String, byte[]> file : files.entrySet())
						dbh.saveFile(file.getKey(), file.getValue());
				if (transactions != null)
					for (PaymentTransaction pt : transactions)
						dbh.saveTransaction(pt.internalId, pt);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

	private static void writeBlock(DataOutputStream out, byte[] data) throws IOException {
		out.writeInt(data.length);
		out.write(data);
	}

	private static byte[] readBlock(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0 || length > in.available())
			throw new EOFException("block of " + length + " bytes");
		byte[] data = new byte[length];
		in.readFully(data);
		return data;
	}
}
