package com.example.yao12345.mvp.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.ui.dialog.AllReadDialogBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MessageSortContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MessageSortPresenter;
import com.example.yao12345.mvp.ui.adapter.message.MessageDetail2Adapter;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemActivity extends BaseRecyclerActivity<MessageSortContact.presenter> implements MessageSortContact.view, View.OnClickListener, ClickAdvertisementHandleContact.view {


    public static void start(Context context, MessageClassModel messageClassModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MessageSystemActivity.class);
            intent.putExtra("model", messageClassModel);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        tv_base_title_right.setText("一键全读");
        tv_base_title_right.setTextColor(Color.parseColor("#717171"));
        tv_base_title_right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_base_title_right.setVisibility(View.VISIBLE);
        tv_base_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AllReadDialogBuilder(mContext).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerPresenter.readAllMessage(String.valueOf(messageClassModel.getMsg_type()));
                    }
                }).build().show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initCustomTitleView(View view) {

    }

    @Override
    public MessageSortContact.presenter initRecyclerPresenter() {
        return new MessageSortPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_system;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mMessageDetail2Adapter == null) {
            mMessageDetail2Adapter = new MessageDetail2Adapter();
            mMessageDetail2Adapter.setUseLocalPic(true);
            mMessageDetail2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AdvertisementModel advertisementModel = (AdvertisementModel) adapter.getItem(position);
                    if (!"1".equals(advertisementModel.getIs_read())) {//未读消息先标记已读
                        recyclerPresenter.readMessage(advertisementModel.getMsg_id(),position);
                    } else {
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModel);
                    }
                }
            });
        }
        return mMessageDetail2Adapter;
    }

    @Override
    protected String getTitleText() {
        messageClassModel = (MessageClassModel) getIntent().getSerializableExtra("model");
        return messageClassModel.getTitle();
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getMessageSortList(String.valueOf(messageClassModel.getMsg_type()), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    private MessageClassModel messageClassModel;

    private MessageDetail2Adapter mMessageDetail2Adapter;

    @Override
    public void getMessageSortListSuccess(List<AdvertisementModel> advertisementModelList) {
        setRefreshLoadData(ObjectUtils.isEmpty(advertisementModelList) ? new ArrayList<>() : advertisementModelList);
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void readMessageSuccess(String msg_id,final int position) {
        final AdvertisementModel advertisementModel = mMessageDetail2Adapter.getData().get(position);
        advertisementModel.setIs_read("1");
        mMessageDetail2Adapter.notifyItemChanged(position);
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast( intent);
        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModel);
    }

    @Override
    public void readAllMessageSuccess(String msg_id) {
        for (AdvertisementModel advertisementModel : mMessageDetail2Adapter.getData()) {
            advertisementModel.setIs_read("1");
        }
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast( intent);
        mMessageDetail2Adapter.notifyDataSetChanged();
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
