package com.example.yao12345.mvp.ui.view.tablayout;

import android.view.View;

/**
 * 自定义tabLayout必须继承的接口(可以改造所有的tab)<p>
 */
public interface IHandleTab {
    /**
     * 添加到tabLayout中
     *
     * @param view
     * @param index
     */
    void addTab(View view, int index);
}
