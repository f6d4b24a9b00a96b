/*
 * Spaces a two-column staggered grid. Each item gets the full rightAndLeft on one side, about half
 * of it on the other, and midAndBottom below. Position 0 and the last two adapter positions get no
 * offsets. The column is the item's span index minus the header count of a BaseQuickAdapter, so
 * headers shift which side gets the full gap. Only a BaseQuickAdapter sets itemCount. Any other
 * adapter, or none, leaves it at 0, so no item receives offsets.
 */
package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.data_utils.Arith;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int rightAndLeft;
    private int midAndBottom;

    private Context context;

    public StaggeredDividerItemDecoration(Context context, int rightAndLeft, int midAndBottom) {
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
        if (position == 0) return;
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)){
            return;
        }
        // The cast is only reached after the layout-params check above, so it cannot fail.
        int column = ((StaggeredGridLayoutManager.LayoutParams) view
                .getLayoutParams()).getSpanIndex();

        //header
        int headerViewCount = 0;
        //商品总数量（包含header）
        int itemCount = 0;
        if (parent.getAdapter() == null) {
            column = 0;

        } else {
            if (parent.getAdapter() instanceof BaseQuickAdapter) {
                //设置了Header 去除 Header
                headerViewCount = ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount();
                itemCount = parent.getAdapter().getItemCount();

                // The result can be negative. Java gives -1 % 2 == -1, so such items fall into the
                // else branch below.
                column = column - headerViewCount;
            }
        }
        // Positions below itemCount - 2 are the only ones that get offsets. With itemCount 10,
        // positions 1 to 7 are spaced, while 0, 8 and 9 are not.
        if (position < itemCount - 2) {
            //recycleView 的所有Item
            if (column % 2 == 0) {
                outRect.right = rightAndLeft;
                outRect.left = 0;
                //另一侧间隔为 rightAndLeft 的一半
                outRect.left = (int) Math.floor(Arith.div(outRect.right, 2));
            } else {
                outRect.left = rightAndLeft;
                outRect.right = 0;
                //另一侧间隔为 rightAndLeft 的一半
                outRect.right = (int) Math.floor(Arith.div(outRect.left, 2));
            }
            // The bottom gap applies to both columns and separates items vertically.
            outRect.bottom = midAndBottom;
        }
    }
}
