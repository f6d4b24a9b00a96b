/*
 * Measures a view before it is attached, so its measured width and height can be read to place a
 * popup.
 */
package com.example.mvplibrary.popup.popup_window;

import android.view.View;

/**
 * 弹窗辅助
 */
public class CommonUtil {

    /**
     * 在显示前测量 View 的宽高
     */
    public static void measureWidthAndHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
