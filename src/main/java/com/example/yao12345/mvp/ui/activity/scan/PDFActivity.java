/*
 * Shows a PDF fetched from a URL. start passes the URL as the "value" extra. initView asks for
 * storage read and write permission, then hands the URL to DownloadPDFPresenter through downFile.
 * The presenter reports back through the DownloadContract.view callbacks, and only downSuccess
 * acts on them: it records the saved file's absolute path, shows it in a toast and renders the
 * file in the PDFView. Refusing permission closes the screen.
 */
package com.example.yao12345.mvp.ui.activity.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.presenter.presenter.DownloadPDFPresenter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.pdfview.PDFView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class PDFActivity extends BaseActivity<DownloadContract.presenter> implements DownloadContract.view {
    private PDFView mPDFView;
    private String url;
    private String path;
    /**
     * Built during field initialisation with the activity itself, so it exists before initView
     * subscribes to the permission request.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);

    /**
     * Launches only when FastClick.isFastClick() returns true; otherwise the call is silently
     * dropped. The URL travels under the "value" key that initView reads back.
     */
    public static void start(Context context, String url) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, PDFActivity.class);
            intent.putExtra("value", url);
            context.startActivity(intent);
        }
    }

    @Override
    public DownloadContract.presenter initPresenter() {
        return new DownloadPDFPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    public void unLogin() {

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
        return "发票";
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("value");
        mPDFView = (PDFView) findViewById(R.id.mPDFView);
        // storage access is needed to save and open the downloaded PDF
        rxPermissions
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        // If permission is granted but the URL is null or empty, nothing is
                        // downloaded and the screen stays blank.
                        if (ObjectUtils.isNotEmpty(url)) {
                            L.d("url===" + url);
                            presenter.downFile(url);
                        }
                    } else {
                        finish();
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setMax(long max) {

    }

    @Override
    public void downLoading(int progress) {

    }

    @Override
    public void downSuccess(File file) {
        // Kept in a field so the saved file's location outlives this callback.
        path = file.getAbsolutePath();
        ToastUtil.showShort("发票下载成功,位置在" + path);
        mPDFView.fromFile(path)
                .show();
    }

    @Override
    public void downFial() {

    }

    @Override
    public void cancelDownload() {

    }
}
