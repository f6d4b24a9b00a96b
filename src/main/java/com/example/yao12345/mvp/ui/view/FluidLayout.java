/*
 * Lays out its children as wrapped rows, like tags. Each visible child is placed left to right,
 * and a new row starts when the next child would pass the inner width. onMeasure and onLayout use
 * the same wrapping rule: onMeasure sizes the view from the row widths and heights, and onLayout
 * places the children row by row. mGravity sets where each row sits across the width and where
 * each child sits within its row's height. The LayoutParams overrides make every child carry
 * margins, which both passes cast to.
 */
package com.example.yao12345.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局（标签）：子 View 从左到右排列，一行放不下换行；
 * gravity 的水平部分决定每行的对齐（默认靠左），竖直部分决定行内对齐（默认顶部）
 */
public class FluidLayout extends ViewGroup {
    /**
     * The horizontal part aligns whole rows and the vertical part aligns children inside a row.
     */
    private int mGravity = Gravity.LEFT | Gravity.TOP;

    public FluidLayout(Context context) {
        this(context, null);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A relayout is requested only when the value really changes.
     */
    public void setGravity(int gravity) {
        if (mGravity != gravity) {
            mGravity = gravity;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width, rows never wrap, so everything stays on one line.
        int maxLineWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0, height = 0, lineWidth = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passing zero as the used space measures each child against the full spec; the parent
            // padding and child margins are subtracted inside the call.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check means a child wider than the whole line still gets a row of
            // its own instead of an empty row. Example: with 300px available and children of 120px
            // each, the first two fill 240px and the third (360 > 300) starts a new row.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so it is added here.
        width = Math.max(width, lineWidth);
        height += lineHeight;
        // resolveSize clamps the wanted size to the parent's limits for AT_MOST and EXACTLY specs.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap width comes from the final bounds and is used to regroup the children into
        // rows.
        int maxLineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int top = getPaddingTop();
        int lineStart = 0;
        // Each pass handles one row. lineEnd always moves past lineStart, because the first
        // visible child never breaks and GONE children still advance, so the loop ends.
        while (lineStart < count) {
            //先算出这一行放哪些子 View
            int lineEnd = lineStart, lineWidth = 0, lineHeight = 0;
            while (lineEnd < count) {
                View child = getChildAt(lineEnd);
                if (child.getVisibility() != GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    // This uses the same rule as onMeasure. The child that breaks here becomes the
                    // first child of the next row.
                    if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                        break;
                    }
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                lineEnd++;
            }
            int left = getPaddingLeft();
            // Only exact CENTER_HORIZONTAL and RIGHT shift the row; any other value keeps it at
            // the left padding. Example: a 240px row in 300px is shifted by 30px when centred.
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                left += (maxLineWidth - lineWidth) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                left += maxLineWidth - lineWidth;
            }
            int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
            for (int i = lineStart; i < lineEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                int childTop = top;
                // Example: in a 60px-high row, a 40px child moves down 10px when centred and 20px
                // when aligned to the bottom.
                if (vertical == Gravity.CENTER_VERTICAL) {
                    childTop += (lineHeight - childHeight) / 2;
                } else if (vertical == Gravity.BOTTOM) {
                    childTop += lineHeight - childHeight;
                }
                child.layout(left + lp.leftMargin, childTop + lp.topMargin,
                        left + lp.leftMargin + child.getMeasuredWidth(), childTop + lp.topMargin + child.getMeasuredHeight());
                // The next child starts after this child's width and both margins.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight;
            lineStart = lineEnd;
        }
    }

    /**
     * This check and the generators below make sure every child has the margin-aware LayoutParams
     * that the casts in measure and layout need.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when the source params already carry them; otherwise only the width and
        // height are copied.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /**
     * These params add no fields. They exist so that layout_margin attributes are read for
     * children of this layout.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
