/*
 * Root base activity over SwipeBackActivity: onCreate stores the activity as mContext, caches the
 * InputMethodManager, adds the activity to ActivityManager and configures swipe-back, and
 * onDestroy removes it again. Every touch-down can hide the soft keyboard, depending on
 * isClickSpaceHideKeyboard.
 */
package com.example.mvplibrary.mvpbase.base_impl;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.example.mvplibrary.mvpbase.base_impl.swipe_back.SwipeBackActivity;
import com.example.mvplibrary.mvpbase.base_impl.swipe_back.SwipeBackLayout;
import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.example.mvplibrary.utils.debug_util.L;

public abstract class LibBaseActivity extends SwipeBackActivity {

    protected Context mContext;

    protected InputMethodManager imm;

    protected SwipeBackLayout mSwipeBackLayout;

    private boolean isClickSpaceHideKeyboard = true;// 点击空白处是否隐藏键盘 true 隐藏， false 不隐藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can rely on mContext only after this super.onCreate has run.
        mContext = this;

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //在Activity中添加到Activity管理器中
        ActivityManager.getAppInstance().addActivity(this);
        initSwipeBackLayout();
    }

    /**
     * 初始化右滑返回布局，只跟踪左边缘
     */
    private void initSwipeBackLayout() {
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(1);
    }


    /**
     * 重写dispatchTouchEvent()方法实现点击空白处隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked, so each gesture triggers at most one hide; the event is
        // always passed on to super, so the touch still reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isClickSpaceHideKeyboard()) {// 判断是否需要点击空白，自动隐藏键盘
                // 当前有焦点且焦点控件已附着到窗口时才隐藏软键盘
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    hideKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示键盘
     */
    protected void showKeyboard() {
        if (imm != null && getCurrentFocus() != null) {
            imm.showSoftInput(getCurrentFocus(), 0);
        } else {
            L.e("imm is null or can not find current focus");
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            L.e("imm is null or can not find current focus");
        }
    }


    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, pairing with the add in onCreate.
        ActivityManager.getAppInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 是否允许点击空白处 隐藏键盘
     *
     * @param clickSpaceHideKeyboard true 隐藏， false 不隐藏
     */
    public void setClickSpaceHideKeyboard(boolean clickSpaceHideKeyboard) {
        // Read on every touch-down, so a change takes effect with the next tap.
        this.isClickSpaceHideKeyboard = clickSpaceHideKeyboard;
    }

    public boolean isClickSpaceHideKeyboard() {
        return isClickSpaceHideKeyboard;
    }

}
