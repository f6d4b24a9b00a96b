/*
 * Parses a trimmed integer; null, decimals such as 1.5, and values outside the int range all give
 * 0.
 */
package com.example.mvplibrary.utils.data_utils;

/**
 * 字符串转数字
 */
public class IsNumber {

    /**
     * 不是整数时返回0
     */
    public static int StringToNumber(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
