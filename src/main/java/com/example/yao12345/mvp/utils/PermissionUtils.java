/*
 * Asks for the camera permission through RxPermissions and opens the scan screen once it is
 * granted; if it is denied, nothing happens.
 */
package com.example.yao12345.mvp.utils;

import android.Manifest;
import android.content.Context;

import com.example.yao12345.mvp.ui.activity.scan.ScanActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限申请
 */
public class PermissionUtils {

    /**
     * 申请相机权限，已授予时打开扫一扫
     */
    public static void requestCamera(final Context context, RxPermissions rxPermissions) {
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                ScanActivity.start(context);
            }
        });
    }
}
