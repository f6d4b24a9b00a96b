/*
 * Shows one non-cancellable download progress dialog at a time, keeping the dialog, its views, the
 * maximum and the force flag in static fields. Callers open it with showDownProgressBar, then call
 * setMaxProgress before feeding setDownProgressBarProgress; both updates do nothing once the
 * dialog is gone. dismiss closes the dialog and dispose clears the static references, so later
 * updates need a new show.
 */
package com.welbetix.public_library.mvp.version_control;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welbetix.public_library.R;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;

/**
 * 下载进度条 的弹出框
 */

public class DownloadProgressBarDialog {

    private static TextView    tv_down_proportion_cancel;
    /**
     * Read at click time, so the callback passed to the most recent show is the one invoked.
     */
    public  static DownloadApkCallback mDownloadApkCallback;

    public interface DownloadApkCallback {
        void cancelCallback();
    }

    private static Dialog mDialog;

    //版本更新
    private static ProgressBar rb_down;
    private static TextView    tv_down_proportion;
    private static int         maxProgress;
    private static boolean     isForce;

    /**
     * @param context
     * @param isForce
     * @param mDownloadApkCallback
     */
    public static void showDownProgressBar(Context context, boolean isForce,DownloadApkCallback mDownloadApkCallback) {
        DownloadProgressBarDialog.mDownloadApkCallback = mDownloadApkCallback;
        DownloadProgressBarDialog.isForce = isForce;
        // Each call builds a new Dialog and replaces the static references, so only the latest
        // dialog receives progress.
        mDialog = new Dialog(context, R.style.translucent);
        //填充对话框的布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        //初始化
        mDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = DensityUtils.dp2px(context, 300);
        mDialog.setContentView(inflate);
        //显示
        mDialog.show();
        //屏蔽屏幕外以及返回键点击
        mDialog.setCancelable(false);

        CardView    cv_version_tip              = inflate.findViewById(R.id.cv_version_tip);
        rb_down = inflate.findViewById(R.id.rb_down);
        tv_down_proportion = inflate.findViewById(R.id.tv_down_proportion);
        CardView    cv_version_down_state       = inflate.findViewById(R.id.cv_version_down_state);
        tv_down_proportion_cancel = inflate.findViewById(R.id.tv_down_proportion_cancel);

        // A forced download hides the cancel text with INVISIBLE, which keeps its space in the
        // layout, so the user cannot abort it.
        if (DownloadProgressBarDialog.isForce){
            tv_down_proportion_cancel.setVisibility(View.INVISIBLE);
        }else {
            tv_down_proportion_cancel.setVisibility(View.VISIBLE);
        }
        tv_down_proportion_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DownloadProgressBarDialog.mDownloadApkCallback != null) DownloadProgressBarDialog.mDownloadApkCallback.cancelCallback();
                dismiss();
            }
        });

        // The version layout holds both a tip card and a progress card; this dialog shows only the
        // progress card.
        cv_version_tip.setVisibility(View.GONE);
        cv_version_down_state.setVisibility(View.VISIBLE);
        ViewSetTextUtils.setTextViewText(tv_down_proportion, "0.00%");
    }

    //单位转换
    private static String unitConversion(int size) {
        // Two Arith.div steps by 1024 turn a byte count into the number shown with an MB suffix.
        double k     = Arith.div(size, 1024);               //K
        double M     = Arith.div(k, (double) 1024); //MB
        String res = M + "MB";
        return res;
    }

    public static void setMaxProgress(int progress) {
        if (mDialog != null && rb_down != null) {
            // Stored so each later progress call can compute the percentage and detect completion.
            maxProgress = progress;
            rb_down.setMax(maxProgress);
        }
    }

    public static void setDownProgressBarProgress(int progress) {
        if (mDialog != null && rb_down != null) {
            rb_down.setProgress(progress);
            // The label shows progress as a share of maxProgress times 100, so setMaxProgress must
            // have run first.
            ViewSetTextUtils.setTextViewText(tv_down_proportion, Arith.mul(Arith.div(progress, maxProgress), (double)100)+"%");
            //强制更新，不关闭窗口
            if (!isForce && progress == maxProgress) dismiss();
        }
    }

    /**
     * Acts only while a dialog is shown; after closing it, drops all static references through
     * dispose.
     */
    public static void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            dispose();
        }
    }

    public static void dispose() {
        mDialog=null;
        rb_down=null;
        tv_down_proportion=null;
        tv_down_proportion_cancel=null;
    }
}
