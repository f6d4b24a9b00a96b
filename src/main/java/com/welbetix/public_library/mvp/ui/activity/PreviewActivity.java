/*
 * Shows a swipeable gallery of image URLs and lets the user save the image on screen through a
 * download presenter. start packs the URL list and the starting index into an intent, and initView
 * reads them back and builds the Banner with a BannerPreviewAdapter. A long press on a page
 * reaches longClick, and the menu entry hands that page's URL to presenter.downFile. The presenter
 * reports back through the DownloadContract.view callbacks: setMax shows a wait dialog, and the
 * other callbacks show a tip dialog for success, error or failure.
 */
package com.welbetix.public_library.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.presenter.presenter.DownloadImagePresenter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.adapter.BannerPreviewAdapter;
import com.example.mvplibrary.R;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.NumIndicator;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PreviewActivity
 */
public class PreviewActivity extends BaseActivity<DownloadContract.presenter> implements DownloadContract.view , BannerPreviewAdapter.LongClickCallBack {

    private Banner banner;

    final RxPermissions rxPermissions = new RxPermissions(this);

    /**
     * Intent extra keys: start writes them and initView reads them, so both sides must use the
     * same constants.
     */
    private static final String POSITION = "position";
    private int position;

    public static final String LIST = "list";
    private List<String> list = new ArrayList<>();


    /**
     * Launches only when FastClick.isFastClick() returns true, and otherwise does nothing. The
     * list is cast to Serializable to fit putExtra, so a List implementation that is not
     * Serializable throws ClassCastException here; an ArrayList passes.
     */
    public static void start(Context context, List<String> list, int position) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, PreviewActivity.class);
            intent.putExtra(LIST, (Serializable) list);
            intent.putExtra(POSITION, position);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_preview;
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

        // Reads back what start stored; a missing POSITION falls back to 0, the first image.
        list = (List<String>) getIntent().getSerializableExtra(LIST);
        position = getIntent().getIntExtra(POSITION, 0);

        initBanner();
    }


    private void initBanner() {
        BannerPreviewAdapter adapter = new BannerPreviewAdapter(mContext, list);
        // Registering this activity as the callback is how a long press on a page reaches
        // longClick with that page's URL.
        adapter.setLongClickCallBack(this);

        // Opens on the position from the intent and turns auto-loop off, so pages change only when
        // the user swipes. The lifecycle observer binds the banner to this activity.
        banner.setAdapter(adapter)
                .setIndicator(new NumIndicator(this))
                .setIndicatorGravity(1)
                .setCurrentItem(position, false)
                .setIndicatorPageChange()
                .isAutoLoop(false)
                .addBannerLifecycleObserver(PreviewActivity.this);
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

    @Override
    public void unLogin() {
    }

    @Override
    public void longClick(String url) {
        // The menu has one entry, and any tap on it sends the long-pressed URL to
        // presenter.downFile, whose outcome arrives in setMax, downSuccess, downFial or showError.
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
    public void showError(String errorMsg) {
        // View.post runs the dialog on the UI thread, so the presenter can call this from any
        // thread. errorMsg is not shown, because the tip text is fixed.
        banner.post(new Runnable() {
            @Override
            public void run() {
                TipDialog.show(PreviewActivity.this, "图片下载错误", TipDialog.TYPE.ERROR).setTipTime(1000);
            }
        });
    }

    @Override
    public void downSuccess(File fileName) {

        // Asks the media scanner to index the saved file so it can appear among the device's
        // pictures; the success tip stays up for 1000 ms.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(fileName));
        getApplication().sendBroadcast(intent);
        TipDialog.show(PreviewActivity.this, "图片保存成功", TipDialog.TYPE.SUCCESS).setTipTime(1000);
    }

    @Override
    public void downFial() {
        banner.post(new Runnable() {
            @Override
            public void run() {
                TipDialog.show(PreviewActivity.this, "图片下载失败", TipDialog.TYPE.ERROR).setTipTime(1000);
            }
        });
    }

    /**
     * Progress is ignored, so the wait dialog from setMax is the only sign that a download is
     * running.
     */
    @Override
    public void downLoading(int progress) {

    }

    @Override
    public void setMax(long max) {
        // max is unused; when it arrives, the wait dialog is posted for 3000 ms in the same way as
        // the error tips.
        banner.post(new Runnable() {
            @Override
            public void run() {
                WaitDialog.show(PreviewActivity.this, "图片下载...").setTipTime(3000);
            }
        });
    }



    @Override
    public void cancelDownload() {

    }

}
