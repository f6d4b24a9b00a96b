/*
 * Provides two view helpers: one strikes through a TextView's text, and the other supplies a
 * RecyclerView layout manager that places items left to right. When the next item would cross the
 * right padding edge, that manager starts a new row below the tallest item of the current row.
 */
package com.example.yao12345.mvp.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View 相关工具
 */
public class ViewUtil {

    /**
     * 文字加删除线（原价）
     */
    public static void addStrikeLine(TextView textView) {
        // setFlags replaces all existing paint flags, so afterwards only strike-through and
        // anti-aliasing are set.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 标签流式排列的 LayoutManager（从左到右，放不下换行）
     */
    public static RecyclerView.LayoutManager getFlexboxLayoutManager(Context context) {
        return new FlowLayoutManager();
    }

    /**
     * No scrolling methods are overridden, so the list never scrolls, and every item is laid out
     * in a single pass.
     */
    private static class FlowLayoutManager extends RecyclerView.LayoutManager {

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            // RecyclerView measures by running this layout, so a wrap_content RecyclerView grows
            // to the total height of all rows.
            return true;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Each pass scraps every attached view and lays out all items again, starting from
            // position 0.
            detachAndScrapAttachedViews(recycler);
            int maxRight = getWidth() - getPaddingRight();
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int lineHeight = 0;
            for (int i = 0; i < state.getItemCount(); i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
                // A row wraps only when it already holds an item, so an item wider than the row
                // still gets a row of its own. Example: with width 300 and no padding, items of
                // width 120 sit at left 0 and 120, and the third wraps to left 0 on the next row.
                if (left > getPaddingLeft() && left + width > maxRight) {
                    left = getPaddingLeft();
                    // The new row starts below the previous row's tallest item, margins included,
                    // so rows never overlap.
                    top += lineHeight;
                    lineHeight = 0;
                }
                // The bounds passed here include margins, and layoutDecoratedWithMargins insets
                // them again when it positions the view.
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
                left += width;
                lineHeight = Math.max(lineHeight, height);
            }
        }
    }
}
