package com.example.yao12345.mvp.ui.view.tablayout;

import android.graphics.drawable.Drawable;

/**
 * 针对改造的tab, 获取图片的规范Drawable
 */
public interface IWeTabDrawable {
    /**
     * 获取目标tab的名称
     */
    String getTargetTabName();

    /**
     * 根据对应的宽度提供对应的Drawable
     *
     * @param desiredTabWidth
     * @return
     */
    Drawable getDrawableByGravity(int desiredTabWidth);
}
