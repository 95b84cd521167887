/*
 * Reports free space on the primary external storage, computed with StatFs as available blocks
 * times block size, as raw bytes, as a below-1-GiB flag, or as display text. formatFileSize picks
 * a binary unit from bytes to gigabytes and formats with one of two shared DecimalFormat patterns,
 * while formatFileSize2 yields whole megabytes only.
 */
package io.heart.kit.utils;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

public class StoreWarningHelper {

	private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
	private static DecimalFormat fileDecimalFormat = new DecimalFormat("#0.#");
	
	//单位已经加上 方便界面的显示
	public static  String getStoreWithFormat(){
		return formatFileSize(getAvailableStoreLong(), true);
	}

	public static  String getStoreWithFormat2(){
		return formatFileSize2(getAvailableStoreLong());
	}

	//获取数值
	public static long getAvailableStoreLong(){
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = sf.getBlockSizeLong();
		return sf.getAvailableBlocksLong() * blockSize;

	}

	//1、使用此方法以字节单位计算文件大小，local sd card
	public static String getAvailableStore(){
		return String.valueOf(getAvailableStoreLong());
	}

	public static boolean isLowOnSpace(){
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = sf.getBlockSizeLong();
		long avaiableStore = sf.getAvailableBlocksLong() * blockSize;
		// The threshold is 1024*1024*1024 = 1,073,741,824 bytes, which still fits in an int before
		// it is widened to compare with the long.
		return (avaiableStore<1024*1024*1024);
	}


	/** 转换文件大小
	 * @return B/K/M/G */
	public static String formatFileSize(long fileS, boolean isInteger) {
		DecimalFormat df = isInteger ? fileIntegerFormat : fileDecimalFormat;
		String fileSizeString = "";
		// Zero and negative sizes skip the byte branch and land in the kilobyte branch, so 0 gives
		// "0K"; 1,572,864 bytes with the decimal pattern gives "1.5M".
		if (fileS < 1024 && fileS > 0) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1024 * 1024) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1024 * 1024 * 1024) {
			fileSizeString = df.format((double) fileS / (1024 * 1024)) + "M";
		} else {
			fileSizeString = df.format((double) fileS / (1024 * 1024 * 1024)) + "G";
		}
		return fileSizeString;
	}

	public static String formatFileSize2(long fileS) {
		int unit = 1024 * 1024;
		String fileSizeString = "";
		// Sizes under one megabyte, zero included, report "1"; larger ones are floored by long
		// division, so 5.5 MB gives "5".
		if (fileS < unit) {
			fileSizeString = 1 + "";
		} else {
			fileSizeString = (fileS/unit) + "";
		}
		return fileSizeString;
	}
}
