/*
 * Previews a list of BannerModel pages, where the first page may hold a video player, and lets the
 * user save an image on long press through the download presenter. start passes the models and the
 * starting index by intent, and initBanner wires a BannerMultipleTypesPreAdapter and a page-change
 * listener. The player field is shared by the page listener and the lifecycle methods. It is only
 * ever fetched from page 0, and only when that page's view type is 2, so pausing, resuming and
 * detaching callbacks all act on that one video. onDestroy releases all GSY videos whatever the
 * page types.
 */
package com.welbetix.public_library.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.presenter.presenter.DownloadImagePresenter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.adapter.BannerMultipleTypesPreAdapter;
import com.example.mvplibrary.R;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.NumIndicator;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PreviewBannerActivity
 */
public class PreviewBannerActivity extends BaseActivity<DownloadContract.presenter> implements DownloadContract.view, BannerMultipleTypesPreAdapter.ClickCallBack{

    private Banner banner;
    /**
     * Intent extra keys written by start and read back in initView.
     */
    public static final String POSITION = "position";
    private int position;

    public static final String LIST = "list";
    private List<BannerModel> list = new ArrayList<>();


    /**
     * Page-0 video player. It stays null until onPause or the first page change fetches it, and
     * onPause, onResume, onBackPressed and the page listener all use it.
     */
    private StandardGSYVideoPlayer player;

    /**
     * Kept so that onPause can fetch the page-0 player outside the page listener; it is null until
     * initBanner has run, which the onPause guard checks.
     */
    private BannerMultipleTypesPreAdapter preAdapter;



    /**
     * Launches only when FastClick.isFastClick() returns true. The list cast to Serializable
     * throws ClassCastException if the List implementation is not Serializable.
     */
    public static void start(Context context, List<BannerModel> list, int position) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, PreviewBannerActivity.class);
            intent.putExtra(LIST, (Serializable) list);
            intent.putExtra(POSITION, position);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_banner_preview;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fetches the first-page video player here if no page change has fetched it yet.
        if (player == null && preAdapter != null && list != null && !list.isEmpty()
                && 2 == list.get(0).getViewType()) {
            player = preAdapter.getVideoPlayer(0);
        }
        // Pauses playback when the activity leaves the foreground; if the first page is not a
        // video, player stays null and nothing happens.
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same null guard as onPause: nothing resumes until onPause or a page change has set the player.
        if (player != null) {
            player.onVideoResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Detaches the player's video callbacks before the activity finishes.
        if (player != null) {
            player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the activity's own teardown and releases every GSY video, even if no page-0
        // player was ever fetched.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public DownloadContract.presenter initPresenter() {
        return new DownloadImagePresenter(this);
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);

        banner = findViewById(R.id.banner);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);

        list = (List<BannerModel>) getIntent().getSerializableExtra(LIST);
        // A missing POSITION falls back to 0, so the preview opens on the first model.
        position = getIntent().getIntExtra(POSITION, 0);

        initBanner();
    }


    private void initBanner() {
        BannerMultipleTypesPreAdapter bannerMultipleTypesPreAdapter = new BannerMultipleTypesPreAdapter(mContext, list);
        bannerMultipleTypesPreAdapter.setClickCallBack(this);
        // The same adapter is reachable through preAdapter, so onPause can call getVideoPlayer(0)
        // outside this method.
        preAdapter = bannerMultipleTypesPreAdapter;

        // Auto-loop is off, so page changes come only from user swipes, and each swipe reaches
        // onPageSelected below.
        banner.setAdapter(bannerMultipleTypesPreAdapter)
                .setIndicator(new NumIndicator(this))
                .setIndicatorGravity(1)
                .setCurrentItem(position, false)
                .setIndicatorPageChange()
                .isAutoLoop(false)
                .addBannerLifecycleObserver(PreviewBannerActivity.this)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e("--", "position:" + position);

                        //首项为视频时，离开该页则暂停或重置播放
                        if(2 == list.get(0).getViewType()) {
                            if(player == null) {
                                // The player is fetched from the adapter on the first page change
                                // (or in onPause) and kept afterwards.
                                player = bannerMultipleTypesPreAdapter.getVideoPlayer(0);
                            }
                            // Example: the list starts with a video and the user swipes from page
                            // 0 to page 1. position is 1, so a playing video is paused and an idle
                            // one is reset. Returning to page 0 gives position 0, which leaves the
                            // player as it is.
                            if(position != 0) {
                                if(player.isInPlayingState()) {
                                    player.onVideoPause();
                                }else {
                                    player.onVideoReset();
                                }
                            }
                        }


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    @Override
    protected String getTitleText() {
        return "图片详情";
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The adapter's click callback takes no action on this screen.
     */
    @Override
    public void onClick() {

    }

    @Override
    public void unLogin() {
    }

    @Override
    public void showError(String errorMsg) {
        // View.post runs the fixed error tip on the UI thread; errorMsg itself is not shown.
        banner.post(new Runnable() {
            @Override
            public void run() {
                TipDialog.show(PreviewBannerActivity.this, "图片下载错误", TipDialog.TYPE.ERROR).setTipTime(1000);
            }
        });
    }


    @Override
    public void longClick(String url) {
        // The single menu entry sends the long-pressed URL to presenter.downFile; the result comes
        // back through the download callbacks below.
        BottomMenu.build(this)
                .setMenuTextList(
                        new String[]{"保存图片到相册"})
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        presenter.downFile(url);
                    }
                })
                .setStyle(DialogSettings.STYLE.STYLE_IOS)
                .setCancelable(true)
                .setShowCancelButton(true)
                .show();
    }


    @Override
    public void downSuccess(File fileName) {

        // Asks the media scanner to index the saved file so it can show up among the device's
        // pictures, then shows a success tip for 1000 ms.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(fileName));
        getApplication().sendBroadcast(intent);
        TipDialog.show(PreviewBannerActivity.this, "图片保存成功", TipDialog.TYPE.SUCCESS).setTipTime(1000);
    }

    @Override
    public void downFial() {
        banner.post(new Runnable() {
            @Override
            public void run() {
                TipDialog.show(PreviewBannerActivity.this, "图片下载失败", TipDialog.TYPE.ERROR).setTipTime(1000);
            }
        });
    }

    @Override
    public void downLoading(int progress) {

    }

    @Override
    public void setMax(long max) {
        // max is unused; when it arrives, a wait dialog is posted for 3000 ms.
        banner.post(new Runnable() {
            @Override
            public void run() {
                WaitDialog.show(PreviewBannerActivity.this, "图片下载...").setTipTime(3000);
            }
        });
    }


    @Override
    public void cancelDownload() {

    }

}
