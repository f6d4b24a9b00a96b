/*
 * Null-safe helpers for setting TextView text: one joins text parts while keeping their styling,
 * and one shows a number string with two decimals.
 */
package com.example.mvplibrary.utils.view_and_string_utils;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 给 TextView 设置文字，textView 为 null 时不处理，null 文字视为""
 */
public class ViewSetTextUtils {

    /**
     * 按顺序拼接后显示，保留 CharSequence 的样式
     */
    public static void setTextViewText(TextView textView, CharSequence... texts) {
        if (textView == null) {
            return;
        }
        // A single part is set directly, keeping its own object and spans. With zero parts, the
        // loop below sets an empty builder.
        if (texts.length == 1) {
            textView.setText(texts[0] == null ? "" : texts[0]);
            return;
        }
        // SpannableStringBuilder keeps the spans of each appended part.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (CharSequence text : texts) {
            if (text != null) {
                sb.append(text);
            }
        }
        textView.setText(sb);
    }

    /**
     * 数字保留两位小数显示，如 "37.5" 显示为 37.50，不是数字时原样显示
     */
    public static void setTextViewDouble(TextView textView, String number) {
        if (textView == null) {
            return;
        }
        try {
            // "37.5" gives "37.50". A null number throws NullPointerException and a non-numeric
            // one throws NumberFormatException, so both reach the catch. The separator follows the
            // default locale.
            textView.setText(new DecimalFormat("0.00").format(Double.parseDouble(number)));
        } catch (Exception e) {
            textView.setText(number == null ? "" : number);
        }
    }
}
