/*
 * Lists the wallet's fund records page by page through the base recycler screen. loadData() asks
 * WalletMingXiPresenter for the page given by the base class's pageNo and pageSize. The presenter
 * answers through getWalletMingXiListSuccess(), which passes the rows to setRefreshLoadData() for
 * MyFundDetailItemAdapter. initView() also restyles the status bar.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.presenter.contact.WalletMingXiContact;
import com.example.yao12345.mvp.presenter.presenter.WalletMingXiPresenter;
import com.example.yao12345.mvp.ui.adapter.my.MyFundDetailItemAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 资金明细
 */

public class FundDetailsActivity extends BaseRecyclerActivity<WalletMingXiContact.presenter> implements
        WalletMingXiContact.view {

    public static void start(Context context, List<PayListModel> payList) {
        // The activity starts only when FastClick.isFastClick() returns true. The list goes under
        // the "list" extra through a Serializable cast, so the List passed in must itself be
        // serializable, such as an ArrayList; otherwise the cast throws.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, FundDetailsActivity.class);
            intent.putExtra("list", (Serializable) payList);
            context.startActivity(intent);
        }
    }

    MyFundDetailItemAdapter mMyFundDetailItemAdapter;

    @Override
    public WalletMingXiContact.presenter initRecyclerPresenter() {
        return new WalletMingXiPresenter(this);
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each call builds a new adapter and click listener and replaces the field with the latest
        // one.
        mMyFundDetailItemAdapter = new MyFundDetailItemAdapter();
        mMyFundDetailItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        return mMyFundDetailItemAdapter;
    }

    @Override
    protected void loadData() {
        // The first argument is always an empty string. Page number and size are sent as decimal
        // strings, so page 2 with 10 rows is sent as "2" and "10".
        recyclerPresenter.getWalletMingXiList("", String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected void initView() {
        // The status bar is painted white and switched to light mode, and list dividers are
        // requested. All three steps run before super.initView().
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        setDivider(true);
        super.initView();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        return intentFilter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay://充值
                T.showShort("chongzhi ");
                break;
        }
    }

    @Override
    public void getWalletMingXiListSuccess(List<PayListModel> dataList) {
        setRefreshLoadData(dataList);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return "资金明细";
    }

    @Override
    public void initCustomTitleView(View customTitle) {

    }

    @Override
    public void unLogin() {

    }
}
