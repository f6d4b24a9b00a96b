/*
 * Shows the list of received records on top of a base recycler-list screen. getAdapter creates the
 * adapter lazily and returns the same instance on later calls. loadData passes an empty list to
 * setRefreshLoadData, posted through the base RecyclerView so that it runs later on that view's
 * thread and not directly inside loadData.
 */
package com.example.yao12345.mvp.ui.activity.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.adapter.sign.SignTakeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取记录
 */
public class SignRecordActivity extends BaseRecyclerActivity {
    private SignTakeRecordAdapter signTakeRecordAdapter;

    /**
     * Launches the screen only when FastClick.isFastClick() returns true. Unlike the sign-in
     * screen, it sets no intent flags.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context,SignRecordActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected String getTitleText() {
        return "领取记录";
    }

    @Override
    public BasePresenter initRecyclerPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Lazy creation means every call to getAdapter returns the same adapter, so the base
        // screen and any later refresh work on one shared instance.
        if (signTakeRecordAdapter == null){
            signTakeRecordAdapter = new SignTakeRecordAdapter();
        }
        return signTakeRecordAdapter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign_record;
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
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadData() {
        getRecordData();
    }

    private void getRecordData() {
        // A raw, empty list, so the adapter receives no records.
        List signTakeRecordModels = new ArrayList<>();
        // Posting to rv_base_recycler defers the data load until the view's message queue runs the
        // Runnable.
        rv_base_recycler.post(new Runnable() {
            @Override
            public void run() {
                setRefreshLoadData(signTakeRecordModels);
            }
        });
    }


    @Override
    public void initCustomTitleView(View customTitleView) {

    }

    @Override
    public void unLogin() {

    }
}
