/*
 * Concatenates any number of strings in order, skipping nulls.
 */
package com.example.mvplibrary.utils.view_and_string_utils;

/**
 * 字符串拼接
 */
public class StringOperationUtil {

    /**
     * 拼接字符串，null 视为""
     */
    public static String appendString(String... strings) {
        // Called with no arguments, or with only nulls, the result is "".
        StringBuilder sb = new StringBuilder();
        for (String s : strings) {
            if (s != null) {
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
