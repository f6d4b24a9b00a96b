// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only the members this app
// calls. A plain FrameLayout player: holds the url, shows the cover (thumb), a title bar with a back
// button, a start/pause button and a full-screen button; plays through the platform VideoView and
// reports to the VideoAllCallBack the app sets. Full screen is a full-screen Dialog with a second
// player that continues from the same position.
package com.shuyu.gsyvideoplayer.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSE = 3,
            STATE_COMPLETE = 4, STATE_ERROR = 5;

    private VideoView mVideoView;
    private FrameLayout mThumbContainer;
    private LinearLayout mTopBar;
    private ImageView mBackButton;
    private TextView mTitleTextView;
    private ImageView mStartButton;
    private ImageView mFullscreenButton;
    private ImageView mLockButton;

    private String mUrl;
    private int mState = STATE_NORMAL;
    private VideoAllCallBack mCallBack;
    private LockClickListener mLockClickListener;
    private boolean mNeedLockFull;
    private boolean mLocked;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbContainer = new FrameLayout(context);
        mThumbContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        addView(mThumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int pad = dp(8);
        mTopBar = new LinearLayout(context);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.setPadding(pad, pad, pad, pad);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setPadding(pad, 0, pad, 0);
        mTopBar.addView(mBackButton, new LinearLayout.LayoutParams(dp(32), dp(32)));
        mTopBar.addView(mTitleTextView);
        addView(mTopBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // This stub has no bottom bar with a seek bar, progress bar or time labels, all of which
        // StandardGSYVideoPlayer shows; only the start/pause and full-screen buttons control
        // playback here.
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(pad, pad, pad, pad);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        addView(mFullscreenButton, new LayoutParams(dp(48), dp(48), Gravity.BOTTOM | Gravity.END));

        mLockButton = new ImageView(context);
        mLockButton.setImageResource(android.R.drawable.ic_lock_lock);
        mLockButton.setPadding(pad, pad, pad, pad);
        mLockButton.setVisibility(GONE);
        mLockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocked = !mLocked;
                mLockButton.setImageResource(mLocked ? android.R.drawable.ic_lock_idle_lock : android.R.drawable.ic_lock_lock);
                int controls = mLocked ? GONE : VISIBLE;
                mTopBar.setVisibility(controls);
                mStartButton.setVisibility(controls);
                mFullscreenButton.setVisibility(controls);
                if (mLockClickListener != null) mLockClickListener.onClick(v, mLocked);
            }
        });
        addView(mLockButton, new LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));

        mVideoView.setOnPreparedListener(mp -> {
            if (mState == STATE_PREPARING) setState(STATE_PLAYING);
            if (mCallBack != null) mCallBack.onPrepared(mUrl, mTitleTextView.getText().toString(), this);
        });
        mVideoView.setOnCompletionListener(mp -> {
            setState(STATE_COMPLETE);
            if (mCallBack != null) mCallBack.onAutoComplete(mUrl, mTitleTextView.getText().toString(), this);
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            if (mCallBack != null) mCallBack.onPlayError(mUrl, mTitleTextView.getText().toString(), this);
            return true;
        });
    }

    /** Sets the video to play and its title; a different url sends the player back to its cover. */
    public void setUp(String url, String title) {
        if (isInPlayingState() && !TextUtils.equals(url, mUrl)) onVideoReset();
        mUrl = url;
        mTitleTextView.setText(title == null ? "" : title);
    }

    public void setThumbImageView(View view) {
        if (view.getParent() == mThumbContainer) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbContainer.removeAllViews();
        mThumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setNeedLockFull(boolean need) {
        mNeedLockFull = need;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** True from start until reset, completion or an error, paused included. */
    public boolean isInPlayingState() {
        return mState == STATE_PREPARING || mState == STATE_PLAYING || mState == STATE_PAUSE;
    }

    public void onVideoPause() {
        if (mState == STATE_PLAYING || mState == STATE_PREPARING) {
            mVideoView.pause();
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mState == STATE_PAUSE) {
            mVideoView.start();
            setState(STATE_PLAYING);
        }
    }

    /** Stops playback and shows the cover again. */
    public void onVideoReset() {
        mVideoView.stopPlayback();
        setState(STATE_NORMAL);
    }

    /**
     * Opens the video in a full-screen window with its own player, which goes on from the current
     * position; closing it (back, its back or full-screen button) hands the position back.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored in this stub, and the Dialog theme always hides both
        // bars; GSYVideoPlayer uses these flags to decide whether to hide the action bar and the
        // status bar.
        final Dialog window = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.mUrl = mUrl;
        full.mTitleTextView.setText(mTitleTextView.getText());
        full.mCallBack = mCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mLockButton.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        };
        full.mBackButton.setOnClickListener(close);
        full.mFullscreenButton.setOnClickListener(close);
        window.setContentView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final boolean wasPlaying = mState == STATE_PLAYING || mState == STATE_PREPARING;
        final int position = mVideoView.getCurrentPosition();
        onVideoPause();
        window.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                boolean fullPlaying = full.mState == STATE_PLAYING || full.mState == STATE_PREPARING;
                int fullPosition = full.mVideoView.getCurrentPosition();
                full.onVideoReset();
                GSYVideoManager.setFullWindow(null);
                if (fullPlaying) {
                    startPlay(fullPosition);
                }
                if (mCallBack != null) mCallBack.onQuitFullscreen(mUrl, mTitleTextView.getText().toString(), StandardGSYVideoPlayer.this);
            }
        });
        GSYVideoManager.setFullWindow(window);
        window.show();
        if (mCallBack != null) mCallBack.onEnterFullscreen(mUrl, mTitleTextView.getText().toString(), full);
        // The full-screen player opens the url a second time and seeks to the saved position, so
        // it goes through preparing again; GSYVideoPlayer instead hands its one shared media
        // player to the full-screen view and does not reload.
        if (wasPlaying) full.startPlay(position);
        return full;
    }

    private void clickStart() {
        if (mLocked) return;
        switch (mState) {
            case STATE_PLAYING:
            case STATE_PREPARING:
                onVideoPause();
                break;
            case STATE_PAUSE:
                onVideoResume();
                break;
            default:
                startPlay(0);
        }
    }

    private void startPlay(int position) {
        if (TextUtils.isEmpty(mUrl)) {
            setState(STATE_ERROR);
            if (mCallBack != null) mCallBack.onPlayError(mUrl, mTitleTextView.getText().toString(), this);
            return;
        }
        GSYVideoManager.setCurrent(this);
        if (mCallBack != null) mCallBack.onStartPrepared(mUrl, mTitleTextView.getText().toString(), this);
        setState(STATE_PREPARING);
        mVideoView.setVideoURI(Uri.parse(mUrl));
        if (position > 0) mVideoView.seekTo(position);
        mVideoView.start();
    }

    private void setState(int state) {
        mState = state;
        boolean playing = state == STATE_PREPARING || state == STATE_PLAYING;
        mThumbContainer.setVisibility(state == STATE_NORMAL || state == STATE_COMPLETE || state == STATE_ERROR ? VISIBLE : GONE);
        mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
