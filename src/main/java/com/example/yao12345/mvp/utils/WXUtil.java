/*
 * Supplies the WeChat thumbnail edge size and transaction ids made of an optional type prefix plus
 * current milliseconds.
 */
package com.example.yao12345.mvp.utils;

public class WXUtil {

    public static int WX_THUMB_SIZE = 120;

    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
