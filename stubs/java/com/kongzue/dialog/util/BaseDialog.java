// Stand-in for Kongzue DialogV3 (not served here): only the members this app calls.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 各种弹窗的共同部分：持有 Activity 和真正显示的 android.app.Dialog，负责显示和关闭。
 */
public abstract class BaseDialog {

    public enum ALIGN {DEFAULT, BOTTOM}

    protected final AppCompatActivity activity;
    protected Dialog dialog;
    protected boolean cancelable = true;

    protected BaseDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 把内容放进一个无标题、透明底的 Dialog 中显示。
     *
     * @param gravity   窗口位置
     * @param fullWidth true 时窗口横向铺满屏幕
     */
    protected void showContent(View content, int gravity, boolean fullWidth) {
        // This stub shows a plain android.app.Dialog straight from the activity, while the library
        // shows its dialogs through a DialogFragment.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        showDialog();
    }

    /** 显示已经建好的 dialog */
    protected void showDialog() {
        if (DialogSettings.DEBUGMODE) {
            Log.d("DialogV3", "show " + getClass().getSimpleName());
        }
        dialog.show();
    }

    protected void applyCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            if (DialogSettings.DEBUGMODE) {
                Log.d("DialogV3", "dismiss " + getClass().getSimpleName());
            }
            dialog.dismiss();
        }
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
