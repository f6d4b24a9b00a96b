/*
 * A full-screen, undimmed loading dialog that shows an inflated layout with an animated indicator
 * in place of ProgressDialog's own content. Both constructors apply the same style and run init,
 * which inflates the view and sets up the window. Each show() then swaps that view in and starts
 * the indicator.
 */
package com.example.mvplibrary.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.mvplibrary.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 加载提示弹窗
 */
public class LoadingDialog extends ProgressDialog {

    View view;

    private boolean isCanCancel = true;

    private TextView loading_tip;

    AVLoadingIndicatorView mAVLoadingIndicatorView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        init(context, null);
    }

    public LoadingDialog(Context context, String waitStr) {
        super(context, R.style.LoadingDialogStyle);
        init(context, waitStr);
    }


    private void init(Context context, String waitStr) {
        // Inflated with no parent; it is attached only when show() calls setContentView.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        mAVLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.indicator);
        //修正下面的对话框会变暗,避免dialog显示时背后activity变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0f;
        params.alpha = 1f;
        getWindow().setAttributes(params);
        // Colour 0 is fully transparent, and the MATCH_PARENT layout on the next line makes the
        // dialog window fill the screen.
        getWindow().setStatusBarColor(0);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        setCancelable(true);
    }

    //还需判断dialog是否正在显示
    @Override
    public void show() {
        try {
            // Dismissing first means a repeated show() restarts the dialog instead of stacking it;
            // any exception while showing is caught and ignored.
            if (isShowing()) {
                dismiss();
            }
            super.show();
            // Called after super.show() so it replaces the layout ProgressDialog builds when it is
            // first shown.
            setContentView(view);
            mAVLoadingIndicatorView.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDetachedFromWindow() {
        loading_tip = null;
        super.onDetachedFromWindow();
    }


}
