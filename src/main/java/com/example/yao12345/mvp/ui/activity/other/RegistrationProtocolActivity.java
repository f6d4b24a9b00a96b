/*
 * Shows either the service agreement or the privacy policy as bundled HTML in a web view. The
 * "type" extra chooses the page. Only REGISTRATION_PROTOCOL picks the service agreement, and any
 * other value, including null, picks the privacy policy for both the title and the page.
 */
package com.example.yao12345.mvp.ui.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.AssetsUtils;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

/**
 * 隐私和协议
 */
public class RegistrationProtocolActivity extends BaseActivity {
    /**
     * 注册协议
     */
    public static final String REGISTRATION_PROTOCOL = "registration_protocol";
    /**
     * 隐私政策
     */
    public static final String PRIVACY_PROTOCOL = "privacy_protocol";

    private String type="";
    private CustomWebView webview;
    private String content="";

    public static void start(Context context,String type){
        Intent intent=new Intent(context,RegistrationProtocolActivity.class);
        intent.putExtra("type",type);
        // NEW_TASK lets start be called from a context that is not an activity. CLEAR_TOP reuses
        // an instance already in the task and clears the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getTitleText() {
        // Stores type here, and initView reads it later. If initView ran before this method, type
        // would still be empty and the privacy page would load.
        type = getIntent().getStringExtra("type");
        return TextUtils.equals(type,REGISTRATION_PROTOCOL)?"服务协议":"隐私政策";
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        webview=(CustomWebView)findViewById(R.id.webview);
        AssistUtils.initWebView(this,webview);
        // Reads the chosen asset file as a string, and the next line renders it as UTF-8 HTML with
        // no base URL.
        content = AssetsUtils.getOriginalFundData(this, TextUtils.equals(type,REGISTRATION_PROTOCOL)?"fuwu1.5.html":"yinsi1.7.html");
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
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
    protected int getContentLayout() {
        return R.layout.activity_registration_protocol;
    }


    @Override
    public void unLogin() {

    }


    @Override
    public void onClick(View v) {

    }
}
