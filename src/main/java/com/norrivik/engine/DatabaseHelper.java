package com.norrivik.engine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrivik.payment.PaymentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's store (engine.db): the game's named files and the payment transactions. One
 * instance per application context; the GL thread, the UI thread and timers all call it, so every
 * access is synchronized.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String TABLE_FILES = "files";
	private static final String TABLE_TRANSACTIONS = "transactions";

	private static DatabaseHelper instance;

	private final Context mContext;
	private long mModificationTime;

	public interface IObjectFilter {
		boolean filter(Object o);
	}

	public static synchronized DatabaseHelper getHelper(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.mContext != app)
			instance = new DatabaseHelper(app);
		return instance;
	}

	DatabaseHelper(Context context) {
		super(context, "engine.db", null, 1);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE files (name TEXT PRIMARY KEY, data BLOB)");
		db.execSQL("CREATE TABLE transactions (_id INTEGER PRIMARY KEY, paymentId TEXT, quantity INTEGER,"
				+ " time INTEGER, processingTime INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The time of the last write through this helper, in epoch milliseconds; 0 if nothing was
	 * written since the start.
	 */
	public synchronized long getDbModificationTime() {
		return mModificationTime;
	}

	private void modified() {
		mModificationTime = System.currentTimeMillis();
	}

	/**
	 * The names of the stored files, sorted by name if asked.
	 */
	public synchronized List<String> getFilesList(boolean sorted) {
		List<String> names = new ArrayList<String>();
		Cursor c = getReadableDatabase().query(TABLE_FILES, new String[] {"name"}, null, null, null, null,
				sorted ? "name" : null);
		try {
			while (c.moveToNext())
				names.add(c.getString(0));
		} finally {
			c.close();
		}
		return names;
	}

	public synchronized boolean isExists(String name) {
		return getFile(name) != null;
	}

	/**
	 * Null if there is no file of that name.
	 */
	public synchronized byte[] getFile(String name) {
		Cursor c = getReadableDatabase().query(TABLE_FILES, new String[] {"data"}, "name = ?",
				new String[] {name}, null, null, null);
		try {
			return c.moveToFirst() ? c.getBlob(0) : null;
		} finally {
			c.close();
		}
	}

	public synchronized void saveFile(String name, byte[] data) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("data", data);
		getWritableDatabase().insertWithOnConflict(TABLE_FILES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		modified();
	}

	public synchronized void fileDelete(String name) {
		getWritableDatabase().delete(TABLE_FILES, "name = ?", new String[] {name});
		modified();
	}

	/**
	 * Every stored transaction that the filter accepts, by id.
	 */
	public synchronized List<PaymentTransaction> getTransactions(IObjectFilter filter) {
		List<PaymentTransaction> list = new ArrayList<PaymentTransaction>();
		Cursor c = getReadableDatabase().query(TABLE_TRANSACTIONS, null, null, null, null, null, "_id");
		try {
			while (c.moveToNext()) {
				PaymentTransaction pt = readTransaction(c);
				if (filter == null || filter.filter(pt))
					list.add(pt);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * Null if there is no transaction with that id.
	 */
	public synchronized PaymentTransaction getTransaction(long id) {
		Cursor c = getReadableDatabase().query(TABLE_TRANSACTIONS, null, "_id = ?",
				new String[] {String.valueOf(id)}, null, null, null);
		try {
			return c.moveToFirst() ? readTransaction(c) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * Writes the transaction under the given id; an id of 0 or less stores it under a new id. The
	 * id used is set as its internalId and returned.
	 */
	public synchronized long saveTransaction(long id, PaymentTransaction pt) {
		ContentValues values = new ContentValues();
		if (id > 0)
			values.put("_id", id);
		values.put("paymentId", pt.paymentId);
		values.put("quantity", pt.quantity);
		values.put("time", pt.time);
		values.put("processingTime", pt.processingTime);
		pt.internalId = getWritableDatabase().insertWithOnConflict(TABLE_TRANSACTIONS, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		modified();
		return pt.internalId;
	}

	/**
	 * Empties the files, the transactions or both; for a restore, inside its database transaction.
	 */
	synchronized void clear(boolean files, boolean transactions) {
		if (files)
			getWritableDatabase().delete(TABLE_FILES, null, null);
		if (transactions)
			getWritableDatabase().delete(TABLE_TRANSACTIONS, null, null);
		modified();
	}

	private static PaymentTransaction readTransaction(Cursor c) {
		PaymentTransaction pt = new PaymentTransaction();
		pt.internalId = c.getLong(c.getColumnIndexOrThrow("_id"));
		pt.paymentId = c.getString(c.getColumnIndexOrThrow("paymentId"));
		pt.quantity = c.getInt(c.getColumnIndexOrThrow("quantity"));
		pt.time = c.getLong(c.getColumnIndexOrThrow("time"));
		pt.processingTime = c.getLong(c.getColumnIndexOrThrow("processingTime"));
		return pt;
	}
}
