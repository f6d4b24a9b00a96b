/*
 * Gives every item the same top, left and right offset of interval and leaves the bottom at zero.
 * Neighbouring items are therefore separated by twice interval, and the outer edges by interval.
 */
package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 底部最近特价分割线
 *
 */

public class SpecialOfferRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    /**
     * Offset in pixels, applied equally on three sides of every item.
     */
    private int interval;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param interval 间隔
     */
    public SpecialOfferRecyclerViewItemDecoration(Context context, int interval) {
        this.mContext = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //所有项目距离间隔相同
        outRect.top = interval;
        outRect.left = interval;
        outRect.right = interval;

    }
}
