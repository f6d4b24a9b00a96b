/*
 * Splits a remaining time in milliseconds into two-digit hours, minutes and seconds and writes
 * each part into its own TextView.
 */
package com.example.yao12345.mvp.utils;

import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时显示
 */
public class TimerUtils {

    /**
     * 把剩余毫秒数拆成 时 / 分 / 秒 显示（两位，小时可超过24）
     */
    public static void liveDescCountTime(long millis, TextView tvHours, TextView tvMin, TextView tvSeconds) {
        // Negative input clamps to 0. For example, 3725000 ms is 3725 s, shown as 01 hours, 02
        // minutes and 05 seconds.
        long seconds = Math.max(0, millis / 1000);
        tvHours.setText(String.format(Locale.CHINA, "%02d", seconds / 3600));
        tvMin.setText(String.format(Locale.CHINA, "%02d", seconds % 3600 / 60));
        tvSeconds.setText(String.format(Locale.CHINA, "%02d", seconds % 60));
    }
}
