/*
 * True on Android 6.0 (API 23) and newer, where dangerous permissions are requested at runtime.
 */
package com.example.yao12345.mvp.utils;

import android.os.Build;

/**
 * 权限相关判断
 */
public class PermissionUtil {

    /**
     * 是否需要弹出运行时权限申请（6.0 及以上）
     */
    public static boolean isShow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
