/*
 * Reserves a gap of size pixels between list items and fills it with the paint colour.
 * getItemOffsets decides each item's leading and trailing gap from its position and the edge flag.
 * onDraw then calls getItemOffsets again for each visible child and paints exactly those gaps. A
 * fully transparent colour leaves the gaps unpainted.
 */
package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带颜色的分割线
 * orientation：0 横向列表（竖线），1 纵向列表（横线）；color 为 0 时只留间隔不画颜色；
 * edge 为 1 时第一项之前、最后一项之后也留出分割线
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final boolean edge;
    private final Paint paint = new Paint();

    public ColorDividerDecoration(int orientation, int color, int size) {
        this(orientation, color, size, 0);
    }

    public ColorDividerDecoration(int orientation, int color, int size, int edge) {
        this.orientation = orientation;
        this.size = size;
        // Only the value 1 turns on the outer gaps; any other value leaves them off.
        this.edge = edge == 1;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Children without an adapter position, such as ones being removed, get no offsets.
        if (position < 0) {
            return;
        }
        // Example with three items and no edge: positions 0 and 1 get a trailing gap, position 2
        // gets none. With edge, position 0 also gets a leading gap and every item, including the
        // last, gets a trailing gap.
        int start = edge && position == 0 ? size : 0;
        int end = position < count - 1 || edge ? size : 0;
        // Only RecyclerView.HORIZONTAL gives side gaps; any other orientation value is treated as
        // vertical.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(start, 0, end, 0);
        } else {
            outRect.set(0, start, 0, end);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A transparent colour gives alpha 0, so the gaps stay but nothing is painted.
        if (paint.getAlpha() == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Reusing getItemOffsets makes the painted strips match the reserved gaps exactly.
            getItemOffsets(offsets, child, parent, state);
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(child.getLeft() - offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), paint);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, paint);
            }
        }
    }
}
