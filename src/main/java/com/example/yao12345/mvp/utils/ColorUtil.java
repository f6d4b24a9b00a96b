/*
 * Reads a color string and strips one pair of parentheses before splitting the inner text on
 * commas.
 */
package com.example.yao12345.mvp.utils;

import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * 类的用途：颜色和16进制等转换工具
 */
public class ColorUtil {
    public static String getARGB(String color) {
        if (ObjectUtils.isNotEmpty(color)) {
            String colorstring_temp_one = "";
            //去掉一层括号
            if (color.contains("(") && color.contains(")")) {
                // Takes the text between the first "(" and the first ")", so "rgb(1,2,3)" becomes
                // "1,2,3".
                colorstring_temp_one = color.substring(color.indexOf("(") + 1, color.indexOf(")"));
            } else {
                colorstring_temp_one = color;
            }
            String[] colorstringArray_temp = colorstring_temp_one.split(",");

        }
        return "";
    }

}
