/*
 * Puts a left gap of interval pixels before every item except the one at adapter position 0. In a
 * single-line list this spaces neighbours apart while keeping the first item flush with the edge.
 */
package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 星级服务分割线
 */

public class StarServiceRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    /**
     * Gap in pixels placed on the left side of each item after the first.
     */
    private int interval;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param interval 间隔
     */
    public StarServiceRecyclerViewItemDecoration(Context context, int interval) {
        this.mContext = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置 Item 间隔
        int position = parent.getChildAdapterPosition(view);
        // A position of -1 (NO_POSITION) is not 0, so a view not bound to the adapter still gets
        // the left gap.
        if (position == 0) {
            //0 不需要设置
        } else {
            //左边间隔大小
            outRect.left = interval;
        }

        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)){
            return;
        }

    }
}
