/*
 * Static wrapper over one private SharedPreferences file. init must run before any getter or
 * setter, since every method uses the sp field it sets.
 */
package com.example.mvplibrary.utils.data_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，需先在 Application 中 init
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_data";

    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used so the stored preferences do not hold on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes them to disk in the background.
        sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * double 以 long 的位形式保存
     */
    public static double getDouble(String key, double defValue) {
        // The contains check is needed because a missing key would otherwise read as bits 0, which
        // is 0.0, not defValue.
        if (!sp.contains(key)) {
            return defValue;
        }
        return Double.longBitsToDouble(sp.getLong(key, 0));
    }

    public static void putDouble(String key, double value) {
        sp.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
