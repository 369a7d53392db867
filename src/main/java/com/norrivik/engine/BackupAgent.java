package com.norrivik.engine;

import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * The Android backup agent of the engine store, used when GameCircle's Whispersync is off. The
 * backup has two entities, the files and the transactions, in DbBackup's part formats.
 */
public class BackupAgent extends android.app.backup.BackupAgent {
	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState)
			throws IOException {
		DatabaseHelper dbh = DatabaseHelper.getHelper(this);
		backupFiles(data, dbh);
		backupTransactions(data, dbh);
	}

	/**
	 * The backed-up parts replace the stored ones; a part that cannot be read leaves the store as
	 * it was.
	 */
	@Override
	public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState)
			throws IOException {
		byte[] files = null;
		byte[] transactions = null;
		while (data.readNextHeader()) {
			byte[] buf = new byte[data.getDataSize()];
			data.readEntityData(buf, 0, buf.length);
			if (EngineActivity.FILES.equals(data.getKey()))
				files = buf;
			else if (EngineActivity.TRANSATIONS.equals(data.getKey()))
				transactions = buf;
		}
		DbBackup.restore(DatabaseHelper.getHelper(this), files != null ? DbBackup.readFiles(files) : null,
				transactions != null ? DbBackup.readTransactions(transactions) : null);
	}

	/**
	 * The store's files part; written to data as its entity unless data is null.
	 */
	public static byte[] backupFiles(BackupDataOutput data, DatabaseHelper dbh) throws IOException {
		return write(data, EngineActivity.FILES, DbBackup.backupFiles(dbh));
	}

	public static byte[] backupTransactions(BackupDataOutput data, DatabaseHelper dbh) throws IOException {
		return write(data, EngineActivity.TRANSATIONS, DbBackup.backupTransactions(dbh));
	}

	private static byte[] write(BackupDataOutput data, String key, byte[] buf) throws IOException {
		if (data != null) {
			data.writeEntityHeader(key, buf.length);
			data.writeEntityData(buf, buf.length);
		}
		return buf;
	}
}
