/*
 * Acts as the view for DownloadApkPresenter and runs an app update from a VersionModel. Building
 * the object shows the version prompt at once. Confirming the prompt opens a progress dialog and
 * starts the download. The presenter's callbacks post their UI work through runOnUiThread. A
 * force_upgrade value of "1" changes three things: the progress dialog stays up after success, the
 * error dialog cannot be dismissed by touching outside it or by back, and its cancel button closes
 * the app. The owner calls onDestroy to stop the download and release its references.
 */
package com.example.yao12345.mvp.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.presenter.presenter.DownloadApkPresenter;
import com.welbetix.public_library.mvp.version_control.DownloadProgressBarDialog;
import com.welbetix.public_library.mvp.version_control.VersionDialog;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.T;

import java.io.File;

/**
 * 类的用途：apk下载公共类
 */
public class DownloadApkUtil implements DownloadContract.view {
    private FragmentActivity mActivity = null;
    private DownloadApkPresenter mDownloadApkPresenter;
    private VersionModel mVersionModel;
    /**
     * 默认值为-1，如果赋值，需要进行安卓8.0权限判断
     */
    private int mStartActivityForResultCode = -1;

    public DownloadApkUtil(FragmentActivity activity, VersionModel versionModel, int startActivityForResultCode) {
        this.mStartActivityForResultCode = startActivityForResultCode;
        this.mActivity = activity;
        this.mVersionModel = versionModel;
        // The presenter receives this object as its view and is given the activity as context
        // before any download is requested.
        mDownloadApkPresenter = new DownloadApkPresenter(this);
        mDownloadApkPresenter.setContext(mActivity);
        L.i("下载apk" + mVersionModel);
        // Showing the prompt here means constructing the object starts the update flow; with a
        // null model nothing is shown.
        showDownloadTip();
    }

    private void showDownloadTip() {
        if (mVersionModel != null) {
            VersionDialog.updataVersionTip(mActivity, mVersionModel, new VersionDialog.VersionCallback() {
                @Override
                public void sureCallback() {
                    if (!TextUtils.isEmpty(mVersionModel.getDownload())) {
                        // Only the exact string "1" counts as a forced upgrade; null or any other
                        // value is optional.
                        final boolean isForcUpgrade = TextUtils.equals(mVersionModel.getForce_upgrade(), "1");
                        // The progress dialog opens before downFile, so progress callbacks have a
                        // dialog to update. Its cancel button stops the presenter's download.
                        DownloadProgressBarDialog.showDownProgressBar(mActivity, isForcUpgrade, new DownloadProgressBarDialog.DownloadApkCallback() {
                            @Override
                            public void cancelCallback() {
                                mDownloadApkPresenter.cancelDownFile();
                            }
                        });
                        mDownloadApkPresenter.downFile(mVersionModel.getDownload());
                    } else {
                        // With an empty download address no dialog or download starts; only a
                        // toast appears.
                        T.showShort("获取下载地址失败");
                    }
                }

                @Override
                public void cancelCallback() {

                }
            });
        }

    }

    @Override
    public void cancelDownload() {

    }

    @Override
    public void unLogin() {

    }

    @Override
    public void showError(String str) {
        // showError and downFial lead to the same retry dialog.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showErrorTip();
            }
        });
    }

    @Override
    public void downLoading(final int progress) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress values go straight to the shared progress dialog; their scale follows
                // the maximum set in setMax.
                DownloadProgressBarDialog.setDownProgressBarProgress(progress);
            }
        });
    }

    @Override
    public void showLoadingDialog(String msg, boolean cancelAble) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void requestError(String errorStr) {

    }

    @Override
    public void downSuccess(File file) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For a forced upgrade the progress dialog is left showing while the install step
                // runs.
                if (!TextUtils.equals(mVersionModel.getForce_upgrade(), "1")) {//强制更新需要
                    DownloadProgressBarDialog.dismiss();
                }
                // Passes the request code from the constructor; the field comment ties a
                // non-default code to the Android 8.0 install-permission check.
                InstallApkUtil.checkAndroidO(mActivity, mStartActivityForResultCode);
            }
        });
    }

    @Override
    public void downFial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showErrorTip();
            }
        });
    }

    private void showErrorTip() {

        boolean isForcUpgrade;
        String tipNo;
        // The forced flag sets both the cancel label and whether the dialog can be dismissed.
        if (TextUtils.equals(mVersionModel.getForce_upgrade(), "1")) {
            isForcUpgrade = true;
            tipNo = "退出应用";
        } else {
            isForcUpgrade = false;
            tipNo = "暂不更新";
        }
        DialogBuilder dialogBuilder = new DialogBuilder(mActivity)
                .setTouchOutside(!isForcUpgrade)
                .setCancelable(!isForcUpgrade)
                .message("下载apk出错，请检查网络后重新尝试！")
                .sureText("重新尝试")
                .cancelText(tipNo)
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVersionModel != null) {
                            // A retry reuses the same presenter and download address, so progress
                            // again reaches the shared progress dialog.
                            mDownloadApkPresenter.downFile(mVersionModel.getDownload());
                        } else {
                            T.showShort("apk地址有误");
                        }
                    }
                })
                .setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(mVersionModel.getForce_upgrade(), "1")) {//强制更新需要
                            // On a forced upgrade, declining the retry closes the app through
                            // LogoutHelper.
                            LogoutHelper.close(mActivity);
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DownloadProgressBarDialog.dismiss();
                                }
                            });
                        }

                    }
                });
        dialogBuilder.build().show();
    }

    @Override
    public void setMax(final long max) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The long maximum is cast to int, so a size above Integer.MAX_VALUE would wrap
                // around.
                DownloadProgressBarDialog.setMaxProgress((int) max);
            }
        });

    }

    public void onDestroy() {
        if (mDownloadApkPresenter != null) {
            // Cancelling the download first stops further presenter callbacks from reaching the
            // fields cleared below.
            mDownloadApkPresenter.cancelDownFile();
        }
        DownloadProgressBarDialog.dismiss();
        mDownloadApkPresenter.detach();
        mDownloadApkPresenter = null;
        mActivity = null;
        mVersionModel = null;
    }
}
