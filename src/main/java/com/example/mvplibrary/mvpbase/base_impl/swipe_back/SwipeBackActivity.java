/*
 * Base activity that wraps its window content in a SwipeBackLayout, so an edge drag to the right
 * can finish it.
 */
package com.example.mvplibrary.mvpbase.base_impl.swipe_back;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 支持从左边缘右滑关闭的 Activity。
 * onCreate 中创建 SwipeBackLayout，onPostCreate（setContentView 之后）把它包到界面外层。
 */
public abstract class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, where subclasses call setContentView, so the decor's child already
        // holds their layout when it is moved into the swipe layout.
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    /**
     * 是否允许右滑关闭
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }
}
