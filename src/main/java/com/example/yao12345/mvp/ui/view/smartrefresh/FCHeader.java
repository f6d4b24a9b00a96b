/*
 * Supplies a pull-down header for the SmartRefresh layout that shows a text label following the
 * refresh state, plus a frame index over a ten-entry mipmap array. Construction inflates the
 * header layout and keeps its text view. onStateChanged picks the prompt text, and onStartAnimator
 * starts a Handler loop that steps the frame index every 100 ms. onReleased stops the loop by
 * setting the shared isStop flag and removing pending ticks. onFinish only sets the flag and shows
 * success or failure text, and the other callbacks are empty.
 */
package com.example.yao12345.mvp.ui.view.smartrefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.yao12345.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新动画
 */
@SuppressLint("AppCompatCustomView")
public class FCHeader extends LinearLayout implements RefreshHeader {
    /**
     * Label inside the inflated layout that holds every status message, so it is set in initView
     * before any callback can use it.
     */
    private TextView mHeaderText;

    public FCHeader(Context context) {
        super(context);
        initView(context);
    }

    public FCHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FCHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. It applies a 60 dp minimum height converted to pixels and
     * vertical centering, then adds the inflated view stretched to full width.
     */
    private void initView(Context context) {
        setMinimumHeight(DensityUtils.dp2px(context, 60));
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null parent here means the LayoutParams given to addView below control the child's
        // size.
        View view = View.inflate(context, R.layout.test_refresh_header, null);
        mHeaderText = view.findViewById(R.id.text);
        addView(view, ll);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // false tells the layout not to route horizontal drag here, so onHorizontalDrag stays
        // empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the layout slide the header view with the pulled content rather than
        // stretch it.
        return SpinnerStyle.Translate;
    }

    /**
     * 刷新动画
     */
    private int[] loadingImgs = new int[]{R.mipmap.fengche_loading_00000, R.mipmap.fengche_loading_00001, R.mipmap.fengche_loading_00002,
            R.mipmap.fengche_loading_00003, R.mipmap.fengche_loading_00004, R.mipmap.fengche_loading_00005, R.mipmap.fengche_loading_00006,
            R.mipmap.fengche_loading_00007, R.mipmap.fengche_loading_00008, R.mipmap.fengche_loading_00009};
    /**
     * Bound to the constructing thread's looper, normally the UI thread, so the ticks run there.
     */
    Handler handler = new Handler();
    /**
     * Index into loadingImgs. The runnable keeps it between 0 and length-1, which is 0 to 9 for
     * the ten entries.
     */
    private int refreshingPosition = 0;
    private boolean isStop=false;
    /**
     * Each tick increments the index and wraps it at the array end, for example 9 becomes 10,
     * exceeds 9 and resets to 0. It then reposts after 100 ms, so ten ticks make about one second
     * per full pass.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isStop) {
                    refreshingPosition++;
                    if (refreshingPosition > loadingImgs.length - 1) {
                        refreshingPosition = 0;
                    }
                    handler.postDelayed(runnable, 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onReleased(RefreshLayout refreshLayout, int emHeader, int emHeaderMax) {
        // Setting the flag and removing callbacks together stops both a queued tick and any tick
        // already running.
        isStop = true;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int emHeader, int emHeaderMax) {
        // The flag must be false before posting, or the first tick would end at once without
        // rescheduling.
        isStop = false;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Only the flag is set here, so an already queued tick still runs once and then ends
        // without posting another.
        isStop = true;
        if (success) {
            mHeaderText.setText("刷新成功");
        } else {
            mHeaderText.setText("刷新失败");
        }
        // The return value is the delay in milliseconds the layout waits, with the result text
        // showing, before retracting the header.
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int emHeader, int emHeaderMax) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh show the same pull prompt. Any state not listed keeps the
        // current text, which preserves the result message set in onFinish.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新");
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新...");
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        // The layout adds this LinearLayout itself as the header view.
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}
