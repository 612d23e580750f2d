/*
 * Resolves the app's storage paths and checks free space. The external paths are built under the
 * external storage root as /Android/data/<package>, and only when the storage state is
 * MEDIA_MOUNTED; otherwise they are null. getExternalCachePath builds on getExternalDataPath.
 * hasEnoughSpace compares a request against getAvailableDataBytes, which measures the data
 * directory.
 */
package cn.callalin.android.core.utils;

import android.os.Environment;
import android.os.StatFs;

import cn.callalin.android.core.config.CallalinConfig;

import java.io.File;

public class StorageUtils {

	/**
	 * 获取应用目录文件/sdcard/Android/data/$package/files/$subFoldername"。注意，若子文件夹不存在则不会创建
	 * 
	 * @param subPath 子文件夹名
	 * @return File实例或者null
	 */
	public static File getExternalFile(String subPath) {
		// The result is null both when storage is not mounted and when the folder does not exist;
		// the folder is never created here.
		File fileDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			fileDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + CallalinConfig.getContext().getPackageName() + "/files/" + subPath);
			if (!fileDir.exists()) {
				fileDir = null;
			}
		}
		return fileDir;
	}

	/**
	 * 获取有效数据的可用空间（字节数量）。
	 */
	public static long getAvailableDataBytes() {
		File storageRoot = Environment.getDataDirectory();
		if (storageRoot == null || !storageRoot.exists()) {
			return 0L;
		}

		StatFs stat = new StatFs(storageRoot.getPath());
		// Free space is the block size times the available blocks, for example 4096 × 1000 =
		// 4,096,000 bytes.
		long blockSize = stat.getBlockSizeLong();
		long availableBlocks = stat.getAvailableBlocksLong();
		return blockSize * availableBlocks;
	}

	public static String getExternalDataPath() {
		File fileDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			fileDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + CallalinConfig.getContext().getPackageName());
		}

		return fileDir != null ? fileDir.getPath() : null;
	}

	public static String getExternalCachePath() {
		String externalDataPath = getExternalDataPath();
		// A null data path, meaning storage is not mounted, is passed on as a null cache path.
		if (StringUtils.isEmpty(externalDataPath)) {
			return null;
		}

		return externalDataPath + "/cache";
	}

	/**
	 * A byte count in the largest unit that keeps it at 1 or more, with up to two decimals:
	 * 1536 gives "1.5KB".
	 */
	public static String formatSize(long bytes) {
		// Values below 1024, negatives included, are shown as raw bytes, so -5 gives "-5B".
		if (bytes < 1024) {
			return bytes + "B";
		}
		String[] units = {"KB", "MB", "GB", "TB"};
		double value = bytes / 1024.0;
		int unit = 0;
		// The loop stops at TB, so larger values stay in TB. For example, 1024^5 bytes gives
		// "1024TB".
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return new java.text.DecimalFormat("0.##").format(value) + units[unit];
	}

	public static String getInternalCachePath() {
		return CallalinConfig.getContext().getCacheDir().getPath();
	}

	/**
	 * A negative requirement always counts as enough. Otherwise no free space (0 or less) is never
	 * enough, and any other amount is enough when it is at least the requirement. For example, a
	 * requirement of 0 is true when some space is free and false when none is.
	 */
	public static boolean hasEnoughSpace(long requiredBytes) {
		long bytes = StorageUtils.getAvailableDataBytes();
		boolean enough = true;
		// 所需字节数为负时视为空间足够
		if (requiredBytes < 0) {
			return enough;
		}
		if (bytes <= 0L) {
			enough = false;
		} else {
			if (bytes < requiredBytes) {
				enough = false;
			} else {
				enough = true;
			}
		}

		return enough;
	}
}
