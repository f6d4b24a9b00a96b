/*
 * Adds a left gap of interval pixels to items of a grid that has aRowCount items per row. The
 * first item of each row, whose adapter position is a multiple of aRowCount, gets no offset and
 * stays flush.
 */
package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 我的服务分割线
 */

public class MyServiceRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private int interval;
    /**
     * Items per row. It must be nonzero, because every position other than 0 is taken modulo this
     * value.
     */
    private int aRowCount;

    /**
     * 构造方法
     *
     * @param context   上下文
     * @param interval  间隔
     * @param aRowCount 每行项目数
     */
    public MyServiceRecyclerViewItemDecoration(Context context, int interval, int aRowCount) {
        this.mContext = context;
        this.interval = interval;
        this.aRowCount = aRowCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置 Item 间隔
        int position = parent.getChildAdapterPosition(view);
        // Position 0 short-circuits before the modulo. With aRowCount 4, positions 0, 4 and 8 get
        // no left offset, while positions 1, 2, 3 and 5 get interval.
        if (position == 0 || position % aRowCount == 0) {
            //0 或者整除 不需要设置
        } else {
            //左边间隔大小
            outRect.left = interval;
        }

        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)){
            return;
        }

    }

}
