// Stand-in for Kongzue DialogV3 (not served here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * 用布局资源做内容的弹窗：show() 时加载布局，交给 OnBindView 绑定后显示。
 */
public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final int layoutResId;
    private final OnBindView onBindView;
    private ALIGN align = ALIGN.DEFAULT;
    private boolean fullScreen = false;

    private CustomDialog(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        super(activity);
        this.layoutResId = layoutResId;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        return new CustomDialog(activity, layoutResId, onBindView);
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align;
        return this;
    }

    /** true 时弹窗横向铺满屏幕 */
    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public CustomDialog show() {
        // 以 FrameLayout 为父布局加载，保留布局根节点的宽高参数
        View view = LayoutInflater.from(activity).inflate(layoutResId, new FrameLayout(activity), false);
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
        showContent(view, align == ALIGN.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER, fullScreen);
        return this;
    }
}
