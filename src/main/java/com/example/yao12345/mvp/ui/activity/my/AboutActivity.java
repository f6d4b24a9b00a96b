/*
 * Shows the platform's about-us HTML, read from the stored platform object, in a CustomWebView
 * configured by AssistUtils. initView() finds and sets up the web view and loadData() fills it. No
 * presenter, broadcast receiver or intent filter is used.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public static void start(Context context) {
        // The activity opens only when FastClick.isFastClick() returns true. NEW_TASK allows a
        // non-Activity context, and CLEAR_TOP finishes any activities above an existing instance.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AboutActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    private CustomWebView webview;

    @Override
    protected void loadData() {
        // The HTML string is loaded with a null base URL, so relative links resolve against
        // about:blank. webview is assigned only in initView(), which must run before this.
        webview.loadDataWithBaseURL(null, UserServiceUtil.getPlatform().getAbout_us(), "text/html", "utf-8", null);
    }

    @Override
    protected void initView() {
        webview = (CustomWebView) findViewById(R.id.webview);
        AssistUtils.initWebView(mContext, webview);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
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
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {

    }
}
