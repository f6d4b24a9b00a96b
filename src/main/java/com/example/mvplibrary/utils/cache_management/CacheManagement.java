/*
 * Sums and clears the internal and external cache directories. Sizes come from FileSizeUtil, and
 * clearing uses a recursive delete that keeps the two cache directories themselves.
 */
package com.example.mvplibrary.utils.cache_management;

import android.content.Context;

import com.example.mvplibrary.utils.system_utils.FileSizeUtil;

import java.io.File;

/**
 * 应用缓存（内部与外部 cache 目录）大小与清理
 */
public class CacheManagement {

    /**
     * 缓存大小，没有缓存时返回"0"
     */
    public static String getCacheSize(Context context) {
        long size = FileSizeUtil.getSize(context.getCacheDir()) + FileSizeUtil.getSize(context.getExternalCacheDir());
        return size == 0 ? "0" : FileSizeUtil.formatFileSize(size);
    }

    /**
     * 清除缓存，全部删除成功返回true
     */
    public static boolean ClearCache(Context context) {
        boolean ok = deleteChildren(context.getCacheDir());
        // deleteChildren runs first in the expression, so the external directory is cleared even
        // when clearing the internal one failed.
        return deleteChildren(context.getExternalCacheDir()) && ok;
    }

    private static boolean deleteChildren(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A directory's contents are deleted before the directory itself, because
                    // File.delete fails on a non-empty directory. Each failure makes the result
                    // false, but the loop goes on.
                    ok = deleteChildren(f) && ok;
                }
                ok = f.delete() && ok;
            }
        }
        return ok;
    }
}
