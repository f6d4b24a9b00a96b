/*
 * Shows short toasts through the application context stored by init, which must be called before
 * showShort.
 */
package com.example.mvplibrary.utils.debug_util;

import android.content.Context;
import android.widget.Toast;

/**
 * 简单的 Toast 提示，需先在 Application 中 init
 */
public class T {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
