/*
 * Opens the system installer for a downloaded apk at a fixed file name in the apk save folder. On
 * Android 8.0 and later, checkAndroidO first sends the user to the unknown-sources setting when
 * the app may not install packages yet.
 */
package com.example.yao12345.mvp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.example.mvplibrary.utils.image_utils.FilePathUtil;

import java.io.File;

/**
 * 安装下载好的新版本 apk（DownloadApkPresenter 保存的文件）
 */
public class InstallApkUtil {

    private static File getApkFile() {
        return new File(FilePathUtil.getApkSavePath() + "carisok.apk");
    }

    /**
     * 打开系统安装界面
     */
    public static void installApk(Context context) {
        File apk = getApkFile();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 8.0 及以上需要"安装未知应用"权限：没有时打开设置页，回到 onActivityResult(requestCode) 后再安装；
     * requestCode 为 -1 时不做判断直接安装
     */
    public static void checkAndroidO(FragmentActivity activity, int requestCode) {
        if (requestCode != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            // Nothing is installed here; the caller's onActivityResult for this requestCode has to
            // start the install.
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        installApk(activity);
    }
}
