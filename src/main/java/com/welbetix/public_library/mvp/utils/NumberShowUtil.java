/*
 * Shows or hides a badge TextView from a count string. Context is accepted but not read.
 */
package com.welbetix.public_library.mvp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 角标数字显示：空或 0 不显示，超过 99 显示 99+
 */
public class NumberShowUtil {

    public static void textViewshowText99Plus(Context context, TextView textView, String count) {
        // Example: " 120 " trims to 120 and shows "99+". A non-numeric string makes parseInt throw
        // NumberFormatException.
        int number = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
        if (number <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
