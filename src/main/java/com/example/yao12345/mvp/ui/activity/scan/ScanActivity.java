/*
 * Scans codes with the camera and turns the decoded text into a search. initView first binds the
 * preview and viewfinder views, then initScan attaches a DefaultCameraScan to the PreviewView with
 * this activity as the result callback, turns on vibration and starts the camera. Each decoded
 * Result passes through onScanResultCallback to parseScan, which opens SearchResultActivity with
 * the text and finishes this screen. onDestroy releases the scanner and relies on initView having
 * created it. No presenter backs this screen.
 */
package com.example.yao12345.mvp.ui.activity.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.ViewfinderView;

public class ScanActivity extends BaseActivity<BasePresenter> implements View.OnClickListener, CameraScan.OnScanResultCallback {
    private PreviewView previewView;
    private ViewfinderView viewfinderView;
    /**
     * Flash toggle view; findView hides it and this class gives it no listener.
     */
    private View ivFlash;
    private CameraScan mCameraScan;

    /**
     * 是否处理扫码结果
     */
    private boolean isContinuousScan = true;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ScanActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected void onDestroy() {
        // mCameraScan is created in initView, so this release assumes initView ran. It happens
        // before super.onDestroy, so the camera is let go while the activity is still being torn
        // down.
        mCameraScan.release();
        super.onDestroy();
    }


    @Override
    protected void initView() {
        findView();
        initScan();
    }

    /**
     * Must run before initScan, because DefaultCameraScan is constructed with previewView.
     */
    private void findView() {
        viewfinderView = findViewById(R.id.viewfinderView);
        previewView = findViewById(R.id.previewView);
        ivFlash = findViewById(R.id.ivFlash);
        ivFlash.setVisibility(View.INVISIBLE);

    }

    private void initScan() {
        mCameraScan = new DefaultCameraScan(this, previewView);
        mCameraScan.setOnScanResultCallback(this)
                //开启识别码震动提示
                .setVibrate(true)
                // 启动预览
                .startCamera();
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // 跳转到搜索结果
        if (isContinuousScan) {
            parseScan(result);
        }
        //返回true表示拦截，将不自动执行后续逻辑，为false表示不拦截
        return isContinuousScan;
    }


    private void parseScan(Result result) {
        // A null result is ignored and the scanner stays open.
        if (result != null) {
            SearchResultActivity.start(this, result.getText());
            // Finishing here means a successful scan leaves the results screen in place of the
            // scanner rather than stacked on top of it.
            finish();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_scan;
    }


    @Override
    public void onClick(View v) {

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
    protected String getTitleText() {
        return "扫一扫";
    }


    /**
     * 初始化Presenter
     */
    @Override
    public BasePresenter initPresenter() {
        // The base class receives null here because this screen uses no presenter.
        return null;
    }

    @Override
    protected void loadData() {

    }
}
