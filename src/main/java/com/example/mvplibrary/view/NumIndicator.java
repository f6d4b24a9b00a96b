/*
 * Draws a Banner indicator as a rounded dark pill with white "current/total" text. It uses the
 * paint and config inherited from BaseIndicator. With one page or none, it measures to zero size
 * and draws nothing.
 */
package com.example.mvplibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner 的数字指示器，显示 "当前页/总页数"，如 2/5
 */
public class NumIndicator extends BaseIndicator {

    private final int width;
    private final int height;
    private final RectF rect = new RectF();

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Fixed 40x20 dp size, computed once from the density.
        width = (int) (40 * density);
        height = (int) (20 * density);
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Collapses to 0x0 for one page or none, so no space is reserved.
        if (config.getIndicatorSize() <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // 40% black background. A radius of half the height gives fully round ends.
        mPaint.setColor(Color.parseColor("#66000000"));
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        // The position is zero-based, so page index 1 of 5 shows "2/5".
        String text = (config.getCurrentPosition() + 1) + "/" + count;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centers the text vertically. With height 40, ascent -28 and descent 8, the baseline is
        // 20 - (-20)/2 = 30. Horizontal centering comes from Paint.Align.CENTER at width/2.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, width / 2f, baseline, mPaint);
    }
}
