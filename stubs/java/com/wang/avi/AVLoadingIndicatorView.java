// Stand-in for AVLoadingIndicatorView (not served here): only the members this app calls.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载指示器：一圈八个点，亮点沿圆周转动。show() 后显示并开始转动，离开窗口时停下。
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 8;
    private static final long STEP_MS = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void show() {
        setVisibility(VISIBLE);
        if (!running) {
            running = true;
            removeCallbacks(ticker);
            postDelayed(ticker, STEP_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing restarts the ticker when the view is attached again, so show() has to be called
        // again after a detach; the library's view starts its animation again in
        // onAttachedToWindow.
        running = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dot = Math.min(cx, cy) / 5f;
        float r = Math.min(cx, cy) - dot;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            // 越靠近当前亮点越不透明
            int age = (step - i + DOTS) % DOTS;
            paint.setAlpha(255 - age * 255 / DOTS);
            canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), dot, paint);
        }
    }
}
