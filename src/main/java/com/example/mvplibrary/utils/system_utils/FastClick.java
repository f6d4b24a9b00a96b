/*
 * Debounces clicks app-wide with static timestamps: each method accepts a call only if enough time
 * has passed since its own last accepted call. Normal clicks and network clicks are tracked
 * separately.
 */
package com.example.mvplibrary.utils.system_utils;


/**
 * 防止重复点击：返回true表示距上次点击已超过间隔，本次点击有效
 */
public class FastClick {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static final int MIN_NETWORK_CLICK_DELAY_TIME = 1000;

    /**
     * Starting at minus the interval makes the first call pass, since now minus that value is at
     * least the interval.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;
    private static long lastNetworkClickTime = -MIN_NETWORK_CLICK_DELAY_TIME;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: accepted at t=1000, rejected at t=1300 (300 < 500), accepted at t=1500.
        // Rejected calls do not move the timestamp.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 网络请求类按钮，间隔更长
     */
    public static boolean isFastInNetworkClick() {
        long now = System.currentTimeMillis();
        if (now - lastNetworkClickTime >= MIN_NETWORK_CLICK_DELAY_TIME) {
            lastNetworkClickTime = now;
            return true;
        }
        return false;
    }
}
