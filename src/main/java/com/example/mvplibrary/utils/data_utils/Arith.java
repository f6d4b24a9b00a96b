/*
 * Static BigDecimal helpers that return double results, plus a null-or-empty list check.
 */
package com.example.mvplibrary.utils.data_utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 精确的加减乘除运算（BigDecimal），以及列表判空
 */
public class Arith {

    //除法默认保留的小数位数
    private static final int DEF_DIV_SCALE = 10;

    public static Double add(String v1, String v2) {
        // The String overloads throw NumberFormatException for text that BigDecimal cannot parse.
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static Double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) sums 0.1 and 0.2
        // exactly and returns 0.3 rather than 0.30000000000000004.
        return add(Double.toString(v1), Double.toString(v2));
    }

    public static Double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    public static Double sub(double v1, double v2) {
        return sub(Double.toString(v1), Double.toString(v2));
    }

    public static Double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    public static Double mul(double v1, double v2) {
        return mul(Double.toString(v1), Double.toString(v2));
    }

    /**
     * 除法，保留10位小数，四舍五入
     */
    public static double div(double v1, double v2) {
        // Example: div(1, 3) rounds to 0.3333333333, and a divisor of 0 throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * 列表不为null且有数据
     */
    public static boolean hasList(List list) {
        return list != null && list.size() > 0;
    }
}
