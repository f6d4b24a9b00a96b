/*
 * Keeps a WeChat API handle and a weakly held context, both set by initMiniProgram, and uses them
 * to launch a WeChat mini program or show a toast when no installed package is named
 * com.tencent.mm. initMiniProgram has to run before jumpMiniProgram or isWeixinAvilible, since
 * both read the static app reference first.
 */
package com.example.yao12345.mvp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.mvplibrary.utils.debug_util.T;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;
import java.util.List;

public class WechatOperationUtil {
    private static IWXAPI wxApi;
    /**
     * Weak so that this static field does not keep the context alive; once it has been collected,
     * both public methods return early.
     */
    private static WeakReference<Context> app;

    /**
     * 初始化小程序唤起所需的微信api
     */
    public static void initMiniProgram(IWXAPI wxApi, Context app1) {
        WechatOperationUtil.wxApi = wxApi;
        app = new WeakReference<>(app1);
    }

    /**
     * 唤起小程序
     */
    public static void jumpMiniProgram(String path) {
        if (app.get() == null) {
            return;
        }
        if (isWeixinAvilible()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            wxApi.sendReq(req);
        } else {
            T.showShort("您还没有安装微信，请先安装微信");
        }
    }

    /**
     * 判断微信是否安装
     *
     * @return true 已安装，false 未安装
     */
    public static boolean isWeixinAvilible() {
        if (app.get() == null) {
            return false;
        }
        final PackageManager packageManager = app.get().getPackageManager();// 获取packagemanager
        // Flag 0 asks for no extra details, because only package names are compared below.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
