/*
 * Shows page state over a page's content. It builds one overlay in code (spinner, icon, message,
 * retry button) and the show methods reconfigure it for each state. The current state, stored in a
 * field, decides which listener a tap on the overlay calls. The overlay is added as the last child
 * the first time a state is shown, and showContent only hides it.
 */
package com.example.mvplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面状态布局：包住页面内容，在内容上层显示 加载中/空数据/错误/网络错误 的提示，showContent 时隐藏提示。
 * 提示的View在代码中创建。图标传 -1 时不显示图标，文字传空时显示默认文字。
 */
public class LoadingLayout extends FrameLayout {

    /**
     * State codes. The overlay's tap handler reads state to pick among the three listeners.
     */
    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_NETWORK_ERROR = 4;

    /**
     * Starts as content with the overlay hidden.
     */
    private int state = STATE_CONTENT;

    //提示层
    private LinearLayout stateView;
    private ProgressBar progressBar;
    private ImageView ivState;
    private TextView tvState;
    //网络错误时的重新加载按钮
    private TextView tvAgain;

    /**
     * Listeners for a tap anywhere on the overlay in the empty, error and network-error states.
     * Each can be null.
     */
    private OnClickListener emptyClickListener;
    private OnClickListener errorClickListener;
    private OnClickListener networkErrorClickListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStateView(context);
    }

    private void initStateView(Context context) {
        // 10dp in pixels, truncated, used for padding.
        int dp10 = (int) (10 * context.getResources().getDisplayMetrics().density);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        // Hidden and detached until a show method adds it.
        stateView.setVisibility(GONE);

        progressBar = new ProgressBar(context);
        stateView.addView(progressBar);

        ivState = new ImageView(context);
        stateView.addView(ivState);

        tvState = new TextView(context);
        tvState.setTextColor(Color.parseColor("#999999"));
        tvState.setTextSize(14);
        tvState.setGravity(Gravity.CENTER);
        tvState.setPadding(dp10, dp10, dp10, dp10);
        stateView.addView(tvState);

        tvAgain = new TextView(context);
        tvAgain.setText("重新加载");
        tvAgain.setTextColor(Color.parseColor("#666666"));
        tvAgain.setTextSize(14);
        tvAgain.setPadding(dp10 * 2, dp10, dp10 * 2, dp10);
        stateView.addView(tvAgain);

        // One listener for the whole overlay, dispatched by the current state. In the loading and
        // content states it calls nothing.
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickListener listener = state == STATE_EMPTY ? emptyClickListener
                        : state == STATE_ERROR ? errorClickListener
                        : state == STATE_NETWORK_ERROR ? networkErrorClickListener : null;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 提示层放在最上层（布局中的内容View在它之后加入）
     */
    private void showState(int newState, int icon, String msg, String defMsg) {
        // Stored before the overlay becomes visible, so any tap dispatches for the new state.
        state = newState;
        // The first show appends the overlay after the content from the layout, so it draws on
        // top. Later shows bring it back to the front in case children were added since.
        if (stateView.getParent() == null) {
            addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            stateView.bringToFront();
        }
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        // An icon of -1 hides the image, and the loading state never shows one.
        if (icon != -1 && newState != STATE_LOADING) {
            ivState.setImageResource(icon);
            ivState.setVisibility(VISIBLE);
        } else {
            ivState.setVisibility(GONE);
        }
        // A null or empty message falls back to that state's default text.
        tvState.setText(TextUtils.isEmpty(msg) ? defMsg : msg);
        // The retry button appears only in the network-error state.
        tvAgain.setVisibility(newState == STATE_NETWORK_ERROR ? VISIBLE : GONE);
        // 加载中透明，其余状态盖住内容
        stateView.setBackgroundColor(newState == STATE_LOADING ? Color.TRANSPARENT : Color.WHITE);
        stateView.setVisibility(VISIBLE);
    }

    public void showContent() {
        state = STATE_CONTENT;
        // Only hides the overlay. It stays attached and is reused by the next show.
        stateView.setVisibility(GONE);
    }

    /**
     * @param canClick 加载时下层内容能否点击
     */
    public void showLoading(boolean canClick, String waitStr) {
        showState(STATE_LOADING, -1, waitStr, "加载中...");
        // A clickable overlay takes the touches, so the content beneath can be used only when
        // canClick is true. The overlay is transparent while loading, so the content stays visible
        // either way.
        stateView.setClickable(!canClick);
    }

    public void showEmpty(int emptyIcon, String msg) {
        showState(STATE_EMPTY, emptyIcon, msg, "暂无数据");
        // Clickable so that taps reach the state's listener.
        stateView.setClickable(true);
    }

    public void showError(int errorIcon, String msg) {
        showState(STATE_ERROR, errorIcon, msg, "加载失败");
        stateView.setClickable(true);
    }

    public void showNetworkError(int errorIcon, String msg) {
        showState(STATE_NETWORK_ERROR, errorIcon, msg, "网络连接失败，请检查网络");
        stateView.setClickable(true);
    }

    public void setEmptyClickListener(OnClickListener listener) {
        emptyClickListener = listener;
    }

    public void setErrorClickListener(OnClickListener listener) {
        errorClickListener = listener;
    }

    public void setNetworkErrorClickListener(OnClickListener listener) {
        networkErrorClickListener = listener;
    }

    /**
     * 网络错误界面"重新加载"按钮
     */
    public void setNetworkErrorAgainGetDataClickListener(OnClickListener listener) {
        // The button has its own listener, so a tap on it runs this listener and not the
        // overlay's. Without one, a TextView is not clickable, so the tap falls through to the
        // overlay's network-error listener.
        tvAgain.setOnClickListener(listener);
    }
}
