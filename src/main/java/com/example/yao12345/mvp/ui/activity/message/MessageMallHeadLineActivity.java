package com.example.yao12345.mvp.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MessageMallHeadLineContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MessageMallHeadLinePresenter;
import com.example.yao12345.mvp.ui.adapter.message.MessageDetail1Adapter;

import java.util.ArrayList;
import java.util.List;

public class MessageMallHeadLineActivity extends BaseRecyclerActivity<MessageMallHeadLineContact.presenter> implements MessageMallHeadLineContact.view, View.OnClickListener, ClickAdvertisementHandleContact.view {

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MessageMallHeadLineActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initCustomTitleView(View view) {

    }

    @Override
    public MessageMallHeadLineContact.presenter initRecyclerPresenter() {
        return new MessageMallHeadLinePresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_mall_head_line;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mMessageDetail1Adapter == null) {
            mMessageDetail1Adapter = new MessageDetail1Adapter();
            mMessageDetail1Adapter.setShowTitleContent(true);
            mMessageDetail1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AdvertisementModel advertisementModel = (AdvertisementModel) adapter.getItem(position);
                    mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModel);
                }
            });
        }
        return mMessageDetail1Adapter;
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getMessageMallHeadLineList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    private MessageDetail1Adapter mMessageDetail1Adapter;

    @Override
    public void getMessageMallHeadLineSuccess(List<AdvertisementModel> advertisementModelList) {
        setRefreshLoadData(ObjectUtils.isEmpty(advertisementModelList) ? new ArrayList<>() : advertisementModelList);
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected String getTitleText() {
        return "商城头条";
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
}
