/*
 * A RecyclerView with a swipe-to-reveal menu on each item. A touch-down records the item under the
 * finger and measures its menu. A mainly horizontal move past the touch slop then takes over the
 * gesture, and the item's scrollX follows the finger. On release, velocity or distance decides
 * whether the menu snaps open or closed, and a Scroller animates the snap through computeScroll.
 * An adapter data observer resets every open menu when data changes or items are removed.
 */
package com.example.yao12345.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑菜单的 RecyclerView（购物车）：item 根布局的第一个子 View 为内容（宽度占满），
 * 其后的子 View（固定宽度，如收藏、删除）为菜单，左滑露出，右滑或按下别的 item 时收起
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * The fling threshold in pixels per second, because the velocity is computed over 1000 ms.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int mTouchSlop;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * The item touched by the current or last gesture, whose menu may be open.
     */
    private View mFlingView;
    /**
     * The view the Scroller animation is applied to in computeScroll.
     */
    private View mScrollView;
    /**
     * The menu width of mFlingView, which is also the maximum scrollX; 0 means the item has no
     * menu and cannot slide.
     */
    private int mMenuWidth;
    private float mFirstX, mFirstY, mLastX;
    /**
     * Set once a horizontal slide is intercepted, so that onTouchEvent handles the item drag
     * instead of list scrolling.
     */
    private boolean mIsSlide;

    /**
     * Recycled item views would otherwise keep a scrolled-open state for different data.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeAllMenu();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            closeAllMenu();
        }
    };

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    /**
     * The observer moves from the old adapter to the new one, and open menus are closed before the
     * new adapter's views appear.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        closeAllMenu();
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch ends any running snap by jumping straight to its end position, so
                // the scroll is not left halfway.
                if (!mScroller.isFinished() && mScrollView != null) {
                    mScroller.abortAnimation();
                    mScrollView.scrollTo(mScroller.getFinalX(), 0);
                }
                mFirstX = mLastX = x;
                mFirstY = y;
                View child = findChildViewUnder(x, y);
                //按下别的item时先收起已打开的菜单
                if (mFlingView != null && mFlingView != child && mFlingView.getScrollX() != 0) {
                    smoothScrollMenu(mFlingView, 0);
                }
                mFlingView = child;
                // The menu is measured at every touch-down; a null child gives 0, which blocks
                // sliding.
                mMenuWidth = getMenuWidth(child);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mFirstX;
                float dy = y - mFirstY;
                // A slide starts only when the item has a menu, the finger has moved more than the
                // slop, and the movement is mostly horizontal.
                if (mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsSlide = true;
                    mLastX = x;
                    // Ancestors are stopped from taking the gesture, and returning true sends the
                    // rest of it to onTouchEvent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Without an active slide, normal RecyclerView scrolling and clicks apply.
        if (!mIsSlide || mFlingView == null) {
            return super.onTouchEvent(e);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
        float x = e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases scrollX. Example: scrollX 50, last x 300, new x
                // 280 gives 70, which is then clamped to the range 0..mMenuWidth.
                int scrollX = (int) (mFlingView.getScrollX() + mLastX - x);
                mFlingView.scrollTo(Math.max(0, Math.min(scrollX, mMenuWidth)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                boolean open;
                // A negative velocity is a leftward fling. Fast flings decide the state regardless
                // of position.
                if (velocity < -SNAP_VELOCITY) {
                    open = true;
                } else if (velocity > SNAP_VELOCITY) {
                    open = false;
                } else {
                    // A slow release snaps by position. Example: with a 200px menu, scrollX 120 is
                    // past the half (100), so the menu opens.
                    open = mFlingView.getScrollX() > mMenuWidth / 2;
                }
                smoothScrollMenu(mFlingView, open ? mMenuWidth : 0);
                // The tracker is released and cleared so the next slide obtains a fresh one.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mIsSlide = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // This is called during drawing. Invalidating while the Scroller still reports progress
        // keeps the 200 ms animation running frame by frame.
        if (mScroller.computeScrollOffset() && mScrollView != null) {
            mScrollView.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    private void smoothScrollMenu(View view, int targetX) {
        mScrollView = view;
        mScroller.startScroll(view.getScrollX(), 0, targetX - view.getScrollX(), 0, 200);
        invalidate();
    }

    /**
     * 数据刷新后复用的 item 不保留打开状态
     */
    private void closeAllMenu() {
        // The running animation is stopped first so computeScroll does not scroll a view again
        // after it has been reset.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
        }
        mFlingView = null;
        mScrollView = null;
        mIsSlide = false;
    }

    /**
     * 菜单宽度：item 根布局第一个子 View 之后所有可见子 View 的宽度之和
     */
    private int getMenuWidth(View item) {
        // This uses laid-out widths, so it relies on the item having been measured. The first
        // child is the content and is skipped.
        if (!(item instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup group = (ViewGroup) item;
        int width = 0;
        for (int i = 1; i < group.getChildCount(); i++) {
            View menu = group.getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getWidth();
            }
        }
        return width;
    }
}
