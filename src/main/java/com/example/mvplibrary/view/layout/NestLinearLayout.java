/*
 * Draws an optional rounded border over a LinearLayout's children. setBorderColor turns it on and
 * sets the color, and dispatchDraw strokes it after the children on each draw.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可画边框的 LinearLayout：setBorderColor 后画 1dp 圆角边框（圆角 4dp），未设置时不画
 */
public class NestLinearLayout extends LinearLayout {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    /**
     * False until setBorderColor is called. No shown code sets it back.
     */
    private boolean hasBorder;

    public NestLinearLayout(Context context) {
        this(context, null);
    }

    public NestLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke 1dp wide.
        borderPaint.setStrokeWidth(density);
    }

    public void setBorderColor(int color) {
        hasBorder = true;
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn after the children, so it stays on top of them.
        super.dispatchDraw(canvas);
        if (hasBorder) {
            // A stroke is centered on its path, so the rectangle is inset by half the width to
            // keep it inside the view. At density 2 that is 1 px, giving 1..width-1.
            float half = borderPaint.getStrokeWidth() / 2;
            rect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }
}
