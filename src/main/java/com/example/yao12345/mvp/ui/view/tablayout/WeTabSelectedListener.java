package com.example.yao12345.mvp.ui.view.tablayout;

import android.view.View;

/**
 * WeTabLayout 的选中回调
 */
public interface WeTabSelectedListener {
    /**
     * 选中某个tab（点击或页面切换）
     */
    void onTabSelected(View view, int position);

    /**
     * 之前选中的tab被取消选中（在 onTabSelected 之前回调）
     */
    void onPreTabSelected(View view, int position);
}
