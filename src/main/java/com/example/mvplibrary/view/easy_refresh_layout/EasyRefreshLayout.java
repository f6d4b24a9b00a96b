/*
 * Adds pull-to-refresh and load-more to one scrolling child. onInterceptTouchEvent watches drags:
 * a downward drag with the content at its top starts a pull, which onTouchEvent turns into a
 * translation of the content and of the header text placed above it. An upward drag with the
 * content at its bottom fires onLoadMore. The refreshing and loadingMore flags block repeat
 * callbacks until refreshComplete or loadMoreComplete clears them.
 */
package com.example.mvplibrary.view.easy_refresh_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载更多的容器，包住一个可滚动的内容View（如 RecyclerView）。
 * 内容滚动到顶部时继续下拉，内容跟随下移并露出顶部提示，松手时超过提示高度则刷新（onRefreshing），
 * 直到 refreshComplete；内容滚动到底部时继续上拉则加载更多（onLoadMore，LoadModel.NONE 时不加载），
 * 直到 loadMoreComplete。
 */
public class EasyRefreshLayout extends FrameLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    //拖动的阻尼
    private static final float DRAG_RATE = 0.5f;

    private final TextView headerView;
    /**
     * Height of the header in pixels (60dp). A pull must reach this offset to trigger a refresh.
     */
    private final int headerHeight;
    /**
     * Minimum finger travel before a move counts as a drag.
     */
    private final int touchSlop;

    private EasyEvent easyEvent;
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private boolean enablePullToRefresh = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private boolean dragging;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.parseColor("#999999"));
        headerView.setVisibility(INVISIBLE);
        // Inserted at index 0 so the content child from the layout stays last, which
        // getContentView relies on.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public void addEasyEvent(EasyEvent event) {
        this.easyEvent = event;
    }

    public void setLoadMoreModel(LoadModel model) {
        this.loadModel = model;
    }

    public void setEnablePullToRefresh(boolean enable) {
        this.enablePullToRefresh = enable;
    }

    /**
     * 显示刷新状态并回调 onRefreshing
     */
    public void autoRefresh() {
        // Ignores the call while a refresh is running, so onRefreshing is not called twice.
        if (refreshing) {
            return;
        }
        refreshing = true;
        // The callback fires right away and does not wait for the 200 ms animation.
        moveTo(headerHeight);
        if (easyEvent != null) {
            easyEvent.onRefreshing();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        moveTo(0);
    }

    public void loadMoreComplete() {
        // Only clears the flag so the next upward drag at the bottom can load again. Nothing is
        // drawn for loading more.
        loadingMore = false;
    }

    /**
     * 内容View：除顶部提示外的最后一个子View
     */
    private View getContentView() {
        // Returns null when the header is the only child.
        View child = getChildAt(getChildCount() - 1);
        return child == headerView ? null : child;
    }

    private void setOffset(float offset) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        // The header sits just above the content: offset 0 puts it fully above the top, and offset
        // headerHeight puts it at y 0.
        headerView.setTranslationY(offset - headerHeight);
        headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (refreshing) {
            headerView.setText("正在刷新...");
        } else {
            headerView.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    private void moveTo(float offset) {
        View content = getContentView();
        // Without a content view or before layout, the offset is set immediately. For example,
        // autoRefresh called before the first layout pass skips the animation.
        if (content == null || !isLaidOut()) {
            setOffset(offset);
            return;
        }
        // Animates from the current translation, so a release mid-pull slides back from where the
        // finger left it.
        final float start = content.getTranslationY();
        final float end = offset;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Kept for the whole gesture. Pull offsets are measured from here, so they include
                // the slop distance.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A pull starts only past the slop, when refresh is enabled and idle, and when the
                // content cannot scroll further up. Returning true from then on sends later events
                // to onTouchEvent.
                if (dy > touchSlop && enablePullToRefresh && !refreshing && !content.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    loadMore();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void loadMore() {
        // Load-more needs a mode other than NONE, no load or refresh in progress, and a registered
        // listener.
        if (loadModel != LoadModel.NONE && !loadingMore && !refreshing && easyEvent != null) {
            loadingMore = true;
            easyEvent.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Outside a pull, the normal FrameLayout handling applies.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is half the finger travel and never negative. For example, downY 100
                // and y 260 give 80 px.
                setOffset(Math.max(0, (ev.getY() - downY) * DRAG_RATE));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                View content = getContentView();
                // At 60dp and density 3 the threshold is 180 px, which needs 360 px of travel.
                // Releasing past it refreshes and settles at the header height; otherwise the
                // content animates back to 0.
                if (content != null && content.getTranslationY() >= headerHeight) {
                    autoRefresh();
                } else {
                    moveTo(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
