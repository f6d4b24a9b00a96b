/*
 * Screen listing every merchant, built on the shared recycler base class. The base class supplies
 * paging state and the presenter. loadData asks the presenter for a page, and the presenter calls
 * back getMerchantListSuccess. That hands the list to setRefreshLoadData for display in one lazily
 * created MerchantAdapter. The static start method launches the screen from any Context.
 */
package com.example.yao12345.mvp.ui.activity.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.AllMerchantContact;
import com.example.yao12345.mvp.presenter.presenter.AllMerchantPresenter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantAdapter;

import java.util.List;

/**
 * @描述 所有商家
 **/
public class AllMerchantActivity extends BaseRecyclerActivity<AllMerchantContact.presenter> implements AllMerchantContact.view {

    private MerchantAdapter mMerchantAdapter;

    public static void start(Context context) {
        // The screen is launched only when FastClick.isFastClick() returns true. Otherwise the
        // call returns without doing anything.
        if (!FastClick.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, AllMerchantActivity.class);
        // NEW_TASK allows a non-Activity Context to start this screen. CLEAR_TOP removes
        // activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void unLogin() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activitiy_all_merchant;
    }

    @Override
    protected String getTitleText() {
        return "全部商家";
    }

    @Override
    public void initCustomTitleView(View view) {
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Returning null here and from initIntentFilter means this screen registers no broadcast
        // receiver.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created once and reused, so every call to getAdapter returns the same
        // instance.
        if (null == mMerchantAdapter) {
            mMerchantAdapter = new MerchantAdapter();
        }
        return mMerchantAdapter;
    }

    @Override
    public AllMerchantContact.presenter initRecyclerPresenter() {
        return new AllMerchantPresenter(this);
    }

    @Override
    protected void loadData() {
        // The page number and size come from the base class and are sent as strings. The base
        // class moves them on between refresh and load-more.
        recyclerPresenter.getMerchantList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    /**
     * 返回商家数据
     *
     * @param merchantModelList
     */
    @Override
    public void getMerchantListSuccess(List<MerchantModel> merchantModelList) {

        // The base class decides whether this list replaces or extends the shown data.
        setRefreshLoadData(merchantModelList);
    }
}
