/*
 * Static logging wrappers that write under one tag, and only while the public isDebug flag is
 * true.
 */
package com.example.mvplibrary.utils.debug_util;

import android.util.Log;

/**
 * 日志工具，isDebug 为 false 时不输出
 */
public class L {

    public static boolean isDebug = false;

    private static final String TAG = "mvplibrary";

    public static void i(String msg) {
        if (isDebug) {
            // Concatenating with an empty string turns a null message into the text null.
            Log.i(TAG, "" + msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, "" + msg);
        }
    }
}
