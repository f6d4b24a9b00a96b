/*
 * Spaces a two-column staggered grid used on the cart screen. Items in span 0 get rightAndLeft on
 * the left and about half of it on the right. All other spans mirror this, and every spaced item
 * gets midAndBottom below. Header rows of a BaseQuickAdapter are left without offsets.
 */
package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.data_utils.Arith;

/**
 * 购物车 左右线
 */
public class StaggeredDividerItemDecorationInShoppingCar extends RecyclerView.ItemDecoration {

    private int rightAndLeft;
    private int midAndBottom;

    private Context context;


    public StaggeredDividerItemDecorationInShoppingCar(Context context, int rightAndLeft, int midAndBottom) {
        this.context = context;
        this.rightAndLeft = rightAndLeft;
        this.midAndBottom = midAndBottom;
    }

    /**
     * 获取Item偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)){
            return;
        }
        //header
        int headerViewCount = 0;
        // Other adapter types keep headerViewCount at 0, so no position is treated as a header.
        if (parent.getAdapter() != null && parent.getAdapter() instanceof BaseQuickAdapter) {
            //获取header的数量
            headerViewCount = ((BaseQuickAdapter)parent.getAdapter()).getHeaderLayoutCount();
        }
        //header 不设置间隔
        if (position <= (headerViewCount - 1)) {
            return;
        }
        //recycleView 的所有Item
        if (((StaggeredGridLayoutManager.LayoutParams) view
                .getLayoutParams()).getSpanIndex() == 0) {
            //左列 item 和 屏幕左边的间隔设置
            outRect.left = rightAndLeft;
            outRect.right = 0;
            //和中间间隔 就是 屏幕左右边间隔的 一半
            outRect.right = (int) Math.floor(Arith.div(outRect.left,2));
        } else {
            outRect.right = rightAndLeft;
            outRect.left = 0;
            //和中间间隔 就是 屏幕左右边间隔的 一半
            outRect.left = (int) Math.floor(Arith.div(outRect.right,2));
        }
        // The bottom gap is set for every non-header item, regardless of column.
        outRect.bottom = midAndBottom;
    }
}
