/*
 * Shows the platform's license list in the base recycler screen, taking the strings from the
 * stored platform object instead of a presenter. The base class asks getAdapter() for the adapter
 * and calls loadData(), which passes the licenses to setRefreshLoadData(). No presenter, broadcast
 * receiver or intent filter is supplied, so those hooks return null.
 */
package com.example.yao12345.mvp.ui.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.adapter.my.LicenseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台资质
 */
public class PlatformQualificationActivity extends BaseRecyclerActivity {
    public static void start(Context context) {
        // The activity starts only when FastClick.isFastClick() returns true. NEW_TASK lets a
        // non-Activity context start it, and CLEAR_TOP finishes any activities above an existing
        // instance in the task.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, PlatformQualificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    private LicenseAdapter licenseAdapter;

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created once and reused, so repeated calls return the same instance.
        if (licenseAdapter == null) {
            licenseAdapter = new LicenseAdapter();
        }
        return licenseAdapter;
    }

    @Override
    protected void loadData() {
        List<String> licenseList = UserServiceUtil.getPlatform().getLicense();
        // A null or empty license list is replaced by a new empty list, so setRefreshLoadData()
        // always receives a non-null list.
        setRefreshLoadData(ObjectUtils.isEmpty(licenseList) ? new ArrayList<>() : licenseList);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_platform_qualification;
    }

    @Override
    protected String getTitleText() {
        return "平台资质";
    }

    @Override
    public void initCustomTitleView(View customTitle) {

    }

    @Override
    public BasePresenter initRecyclerPresenter() {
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
