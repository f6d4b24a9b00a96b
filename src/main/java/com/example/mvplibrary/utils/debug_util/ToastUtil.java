/*
 * Static toast helper that uses the application context saved by init.
 */
package com.example.mvplibrary.utils.debug_util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具，需先在 Application 中 init
 */
public class ToastUtil {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * @param duration Toast.LENGTH_SHORT / Toast.LENGTH_LONG，或毫秒数（超过2000毫秒按长时间显示）
     */
    public static void show(String msg, int duration) {
        // Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, and any other value up to 2000 counts as
        // short. For example, 1500 gives short and 3000 gives long.
        int length = (duration == Toast.LENGTH_LONG || duration > 2000) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(mContext, msg, length).show();
    }
}
