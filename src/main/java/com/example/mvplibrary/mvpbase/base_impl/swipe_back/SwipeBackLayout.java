/*
 * Frame layout that inserts itself between the window's DecorView and its original first child,
 * then turns a rightward drag starting near the left edge into a horizontal translation of that
 * child. onInterceptTouchEvent watches gestures aimed at child views and takes over once the drag
 * is clearly horizontal. onTouchEvent then moves the content and, on release, either slides it off
 * and finishes the activity or animates it back. The two handlers share the down position and the
 * mEdgeDown and mDragging flags: onInterceptTouchEvent sets them on ACTION_DOWN, and onTouchEvent
 * clears them after a release.
 */
package com.example.mvplibrary.mvpbase.base_impl.swipe_back;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑关闭布局：从左边缘按下并向右拖动时，内容跟随手指移动；
 * 松手时超过宽度的 1/3 则滑出并关闭 Activity，否则回弹。
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    //关闭的滑动比例
    private static final float FINISH_PERCENT = 1 / 3f;

    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mEdgeFlags = EDGE_LEFT;
    /**
     * 20dp converted to pixels, for example 60 pixels at density 3. A down at or left of this x
     * counts as an edge touch.
     */
    private final int mEdgeSize;
    private final int mTouchSlop;

    private boolean mEdgeDown;
    private boolean mDragging;
    private float mDownX, mDownY;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 跟踪的边缘，目前只有左边缘 EDGE_LEFT(1)，0 为不跟踪
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 把 DecorView 的内容移到本布局中，本布局再放回 DecorView
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // mContentView and mActivity are set together here, so canTrack's null check on
        // mContentView also means there is an activity to finish later.
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    private boolean canTrack() {
        return mEnable && mContentView != null && (mEdgeFlags & EDGE_LEFT) != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canTrack()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mEdgeDown = mDownX <= mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A drag starts only from an edge down that then moves more than the touch slop to
                // the right and more horizontally than vertically. From then on true is returned
                // and the events go to onTouchEvent.
                if (mEdgeDown && dx > mTouchSlop && dx > Math.abs(dy)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that did not begin at the edge, or that arrive while tracking is off, get normal
        // FrameLayout handling. For an edge touch, true is returned even on ACTION_DOWN so later
        // moves arrive here.
        if (!canTrack() || !mEdgeDown) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && dx > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Negative dx is clamped to 0, so the content never moves left of its resting
                    // place.
                    mContentView.setTranslationX(Math.max(0, dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finishing needs a real ACTION_UP past a third of the width, for example more
                // than 360 pixels on a 1080-pixel layout. A cancel or a shorter drag animates back
                // to 0.
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && mContentView.getTranslationX() > getWidth() * FINISH_PERCENT) {
                    mContentView.animate().translationX(getWidth()).setDuration(200)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.finish();
                                    mActivity.overridePendingTransition(0, 0);
                                }
                            }).start();
                } else {
                    mContentView.animate().translationX(0).setDuration(200).start();
                }
                mDragging = false;
                mEdgeDown = false;
                break;
            default:
                break;
        }
        return true;
    }
}
