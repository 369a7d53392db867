/*
 * Reads the total and free bytes of the data partition once, at construction, by multiplying block
 * counts by block size; for example, 1,000 free blocks of 4,096 bytes give 4,096,000 bytes.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

final class StorageInfo {
	private final StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

	public Long totalBytes;
	public Long freeBytes;

	public StorageInfo() {
		long freeBlocks = statFs.getAvailableBlocks();
		long totalBlocks = statFs.getBlockCount();
		long blockSize = statFs.getBlockSize();

		totalBytes = (totalBlocks * blockSize) / 1;
		freeBytes = (freeBlocks * blockSize) / 1;
	}
}
