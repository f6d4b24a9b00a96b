/*
 * Image view that, once enable() is called, feeds each touch event to a pinch detector and a
 * double-tap detector and then handles one-finger panning itself. Both detectors change the zoom
 * through setScale. Zoom and pan are applied to the view's own scale and translation properties,
 * with the scale kept between 1 and 3. Before enable(), every event goes straight to the
 * ImageView's default handling.
 */
package com.example.mvplibrary.utils.image_utils.imgSelected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：enable() 后双指缩放（1~3倍）、双击在1倍和2倍间切换、放大后可拖动。
 * 放大时不让父布局（如 Banner）拦截滑动。
 */
public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private boolean isEnable;
    private float scale = MIN_SCALE;
    private float lastRawX, lastRawY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to 1, and at 1 the image jumps to 2.
                setScale(scale > MIN_SCALE ? MIN_SCALE : 2f);
                return true;
            }
        });
    }

    /**
     * 开启缩放
     */
    public void enable() {
        isEnable = true;
    }

    private static float clamp(float value, float max) {
        return Math.max(-max, Math.min(max, value));
    }

    private void setScale(float newScale) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        // Back at 1 the view is re-centred, since any leftover pan would show the image offset.
        if (scale == MIN_SCALE) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 单指拖动，用屏幕坐标（本View自身在移动和缩放）
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > MIN_SCALE) {
            // The pan limit is half the extra size; for example, a 1000-pixel-wide view at scale 2
            // can shift 500 pixels either way.
            float maxX = getWidth() * (scale - 1) / 2;
            float maxY = getHeight() * (scale - 1) / 2;
            setTranslationX(clamp(getTranslationX() + event.getRawX() - lastRawX, maxX));
            setTranslationY(clamp(getTranslationY() + event.getRawY() - lastRawY, maxY));
        }
        // Raw positions are saved on every event, including ACTION_DOWN, so the first move
        // measures from the touch point.
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        if (getParent() != null) {
            // Keeping the parent from intercepting while zoomed or pinching stops a pager such as
            // a Banner from taking the swipe.
            getParent().requestDisallowInterceptTouchEvent(scale > MIN_SCALE || event.getPointerCount() > 1);
        }
        // 保留长按等原有处理
        super.onTouchEvent(event);
        // Returning true keeps the following events of the gesture coming to this view.
        return true;
    }
}
