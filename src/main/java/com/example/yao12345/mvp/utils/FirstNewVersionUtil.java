/*
 * Tracks, for each installed version, whether the app is in its first run after an upgrade. The
 * stored version code under SP_THIS_VERSION, "-1" by default, is the key for a boolean flag.
 * isFirstNewVersion returns true whenever the installed code differs from the stored one.
 * setFirstNewVersion moves the flag to the new version's key.
 */
package com.example.yao12345.mvp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.AppUtils;

/**
 * 类的用途：是否第一次升级到新版本
 */
public class FirstNewVersionUtil {

    public static void setFirstNewVersion(Context context, boolean isFirst) {
        if (isCurrentVersion(context)) {//是当前版本
            SPUtils.putBoolean(getThisVersion(), isFirst);//重新赋值
        } else {//不是当前版本,删除就版本升级相关数据
            // Removal has to come before setThisVersion, because getThisVersion still returns the
            // old version string that keys the stale flag.
            SPUtils.remove(getThisVersion());
            setThisVersion(AppUtils.getVersionCode(context) + "");
            SPUtils.putBoolean(getThisVersion(), isFirst);
        }

    }

    public static boolean isFirstNewVersion(Context context) {
        boolean isFirstNewVersion = SPUtils.getBoolean(getThisVersion(), true);
        L.i("isFirstNewVersion=" + isFirstNewVersion + " " + isCurrentVersion(context) + " " + getThisVersion());
        // For example, with "5" stored and version code 6 installed this returns true whatever
        // flag is saved; with 6 stored it returns the saved flag, defaulting to true.
        return !isCurrentVersion(context) || isFirstNewVersion;//如果不是当前版本返回true，否则返回保存的值

    }

    /**
     * 是否是当前版本
     */
    private static boolean isCurrentVersion(Context context) {
        if (TextUtils.equals(AppUtils.getVersionCode(context) + "", FirstNewVersionUtil.getThisVersion())) {//是当前版本
            return true;
        } else {//不是当前版本
            return false;
        }
    }

    private static String getThisVersion() {
        return SPUtils.getString(CommonParams.SP_THIS_VERSION, "-1");
    }

    private static void setThisVersion(String version) {
        SPUtils.putString(CommonParams.SP_THIS_VERSION, version);
    }
}
