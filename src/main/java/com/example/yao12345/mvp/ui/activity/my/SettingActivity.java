/*
 * Settings screen with no presenter, broadcast receiver or intent filter, since those three
 * factory methods return null. initView binds the rows and routes their clicks to onClick, then
 * setView fills in the cache size and version and shows the logout button only for a logged-in
 * user. Clearing the cache goes through a confirm dialog, then re-reads and redisplays the size.
 * onActivityResult installs the downloaded APK when returning with request code
 * GET_UNKNOWN_APP_SOURCES, and onDestroy releases mDownloadApkUtil when one is set.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.cache_management.CacheManagement;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.AppUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.utils.DownloadApkUtil;
import com.example.yao12345.mvp.utils.InstallApkUtil;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Description :设置
 */
public class SettingActivity extends BaseActivity {
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private TextView tv_cache_size;
    private TextView tvSettingNew;
    private TextView tvVersion;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    private RelativeLayout rl5;
    private RelativeLayout rl6;
    private TextView tvSettingLogout;
    private VersionModel mVersionModel;
    private DownloadApkUtil mDownloadApkUtil;
    /**
     * Request code matched in onActivityResult to start the APK install.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 875;
    private final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * The displayed cache size; the clear row compares it with "0" to skip an empty cache.
     */
    private String cacheSize = "0";

    public static void start(Context context) {
        // Starts only when FastClick.isFastClick() returns true.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
        }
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
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);

        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl_2);
        tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);
        tvSettingNew = (TextView) findViewById(R.id.tv_setting_new);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        rl3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl4 = (RelativeLayout) findViewById(R.id.rl_4);
        tvSettingLogout = (TextView) findViewById(R.id.tv_setting_logout);
        rl5 = (RelativeLayout) findViewById(R.id.rl_5);
        rl6 = (RelativeLayout) findViewById(R.id.rl_6);

        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);
        tvSettingLogout.setOnClickListener(this);
        setView();
    }

    private void setView() {
        // The cache size string is stored in cacheSize for the clear check and the dialog message;
        // the version row gets "V" followed by the app's version name.
        cacheSize = CacheManagement.getCacheSize(mContext);
        ViewSetTextUtils.setTextViewText(tv_cache_size, cacheSize);
        ViewSetTextUtils.setTextViewText(tvVersion, "V", AppUtils.getVersionName(mContext));
        // Logout is offered only to a logged-in user.
        if (UserServiceUtil.isLogin()) {
            tvSettingLogout.setVisibility(View.VISIBLE);
        } else {
            tvSettingLogout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl1:
                // Only the exact string "0" counts as an empty cache; any other size text opens
                // the dialog.
                if (TextUtils.equals(cacheSize,"0")){
                    ToastUtil.showShort("没有必要清除");
                    return;
                }
                // The confirm dialog quotes the current size. On confirm it shows a loading
                // dialog, clears, recomputes and shows the new size, then toasts success; if
                // clearing fails, only the loading dialog is dismissed.
                new DialogBuilder(mContext)
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoadingDialog("清理中...",true);
                            if (  CacheManagement.ClearCache(mContext)){
                                cacheSize = CacheManagement.getCacheSize(mContext);
                                ViewSetTextUtils.setTextViewText(tv_cache_size,cacheSize);
                                dismissLoadingDialog();
                                ToastUtil.showShort("清理成功！");
                            } else {
                                dismissLoadingDialog();
                            }
                            }
                        }).message("共有"+cacheSize+"数据缓存，确定要清除缓存吗?").sureText("确定")
                        .cancelText("取消").build().show();
                break;
            case R.id.rl_2:
                // Opens a call dialog with the service phone from the platform info held by
                // UserServiceUtil.
                AssistUtils.showPhoneDialog(this, UserServiceUtil.getPlatform().getService_phone());
                break;
            case R.id.rl_3:
                break;
            case R.id.rl_4:
                // This row only shows a toast; no version check is made here.
                ToastUtil.showShort("已经是最新版本");
                break;
            case R.id.rl_5:
                // Both protocol rows open the same activity, selected by the key
                // "privacy_protocol" or "registration_protocol".
                RegistrationProtocolActivity.start(mContext, "privacy_protocol");
                break;
            case R.id.rl_6:
                RegistrationProtocolActivity.start(mContext, "registration_protocol");
                break;
            case R.id.tv_setting_logout:
                // Logout runs only when a user is logged in.
                if (UserServiceUtil.isLogin()) {
                    LogoutHelper.logout(this, false);
                }
                break;
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installs on return from that request whatever the resultCode is.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            InstallApkUtil.installApk(mContext);
        }
    }

    @Override
    public void unLogin() {
        // Opens the login screen.
        LoginActivity.start(mContext);
    }

    @Override
    protected void onDestroy() {
        // Releases the download helper before the activity is torn down.
        if (mDownloadApkUtil != null) {
            mDownloadApkUtil.onDestroy();
        }
        super.onDestroy();
    }
}
