/*
 * Static checks used before actions that need a signed-in user or a certified store; they open the
 * matching screen or show a toast when the check fails. This class also logs the user out and
 * closes the app's activity task.
 */
package com.example.yao12345.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * 登录状态：登录 / 门店认证的判断，退出登录，退出应用
 */
public class LogoutHelper {

    /**
     * 是否已登录，未登录时打开登录页
     */
    public static boolean isLogin(Context context) {
        // Besides returning false, a logged-out call opens the login screen as a side effect.
        if (UserServiceUtil.isLogin()) {
            return true;
        }
        LoginActivity.start(context);
        return false;
    }

    /**
     * 当前门店是否已认证通过（资质状态 1）；没有门店时去认证，审核中 / 未通过时提示
     */
    public static boolean isAuthStore(Context context) {
        // Only status "1" passes. Without a store the user is sent to create one; "0" means under
        // review; any other value is treated as rejected.
        String status = UserServiceUtil.getUser().getCertificate_status();
        if ("1".equals(status)) {
            return true;
        }
        if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId())) {
            ToastUtil.showShort("请先认证门店");
            AuthCreateActivity.start(context);
        } else if ("0".equals(status)) {
            ToastUtil.showShort("门店认证审核中，请耐心等待");
        } else {
            ToastUtil.showShort("门店认证未通过，请重新提交");
        }
        return false;
    }

    /**
     * 首页是否显示"去认证"入口：未登录或还没有门店
     */
    public static boolean isShowAuthStore(Context context) {
        return !UserServiceUtil.isLogin() || ObjectUtils.isEmpty(UserServiceUtil.getStoreId());
    }

    /**
     * 退出登录：清空用户数据并通知各页面（logout_success），关闭当前页
     *
     * @param toLogin 是否打开登录页
     */
    public static void logout(Context context, boolean toLogin) {
        UserServiceUtil.quitUser();
        // The local broadcast reaches only receivers in this app's process that are registered for
        // this action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("logout_success"));
        if (toLogin) {
            LoginActivity.start(context);
        }
        // Finishing happens only when the context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 退出应用：关闭任务里的所有页面
     */
    public static void close(Context context) {
        // finishAffinity closes this activity and the activities below it with the same affinity
        // in the task.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }
}
