/*
 * Measures a file, or a directory recursively, in bytes through getSize. It then reports the size
 * either in a chosen unit as a two-decimal double, or as a string with the unit picked from the
 * size.
 */
package com.example.mvplibrary.utils.system_utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 按指定单位返回大小
     *
     * @param sizeType 1:B 2:KB 3:MB 4:GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        double value = size;
        // Divides by 1024 once per step above bytes. For example, sizeType 3 on 1572864 bytes
        // gives 1.5. A sizeType of 1 or less leaves bytes unchanged.
        for (int i = SIZETYPE_B; i < sizeType; i++) {
            value = value / 1024;
        }
        // Rounds to two decimals through text. Locale.US keeps the decimal point a '.', so
        // parseDouble can read the formatted string back.
        return Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value));
    }

    /**
     * 自动选择单位，如 "1.25MB"
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        return formatFileSize(getSize(new File(filePath)));
    }

    public static long getSize(File file) {
        // A missing path counts as 0 bytes rather than failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    public static String formatFileSize(long size) {
        // Uses the default locale, so the decimal separator may be a comma.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
