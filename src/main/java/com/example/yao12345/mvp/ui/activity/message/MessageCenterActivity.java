package com.example.yao12345.mvp.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreEmptyView;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.presenter.contact.MessageCenterContact;
import com.example.yao12345.mvp.presenter.presenter.MessageCenterPresenter;
import com.example.yao12345.mvp.ui.adapter.message.MessageCenterAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseRecyclerActivity<MessageCenterContact.presenter> implements MessageCenterContact.view, View.OnClickListener {

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MessageCenterActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public MessageCenterContact.presenter initRecyclerPresenter() {
        return new MessageCenterPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mMessageCenterAdapter.setLoadMoreView(new LoadMoreEmptyView());
    }

    @Override
    public void initCustomTitleView(View view) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    protected String getTitleText() {
        return "消息中心";
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mMessageCenterAdapter == null) {
            mMessageCenterAdapter = new MessageCenterAdapter();
        }
        return mMessageCenterAdapter;
    }

    private MessageCenterAdapter mMessageCenterAdapter;

    @Override
    protected void loadData() {
        recyclerPresenter.getMessageCenter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void unLogin() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "update_message_center":
                        autoRefreshNoAnimation();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_message_center");
        return intentFilter;
    }

    @Override
    public void getMessageCenterSuccess(MessageCenterResponseModel messageCenterResponseModel) {
        List<MessageClassModel> messageClassModels = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(messageCenterResponseModel)) {
            MessageClassModel trade = new MessageClassModel();
            trade.setMsg_type(1);
            trade.setNot_read(messageCenterResponseModel.getTrade().getNot_read());
            trade.setTitle("交易消息");
            trade.setContent(messageCenterResponseModel.getTrade().getTitle());
            trade.setTime(messageCenterResponseModel.getTrade().getTime());
            messageClassModels.add(trade);

            MessageClassModel after_sale = new MessageClassModel();
            after_sale.setMsg_type(2);
            after_sale.setNot_read(messageCenterResponseModel.getAfter_sale().getNot_read());
            after_sale.setTitle("售后消息");
            after_sale.setContent(messageCenterResponseModel.getAfter_sale().getTitle());
            after_sale.setTime(messageCenterResponseModel.getAfter_sale().getTime());
            messageClassModels.add(after_sale);

            MessageClassModel system = new MessageClassModel();
            system.setMsg_type(3);
            system.setNot_read(messageCenterResponseModel.getSystem().getNot_read());
            system.setTitle("系统消息");
            system.setContent(messageCenterResponseModel.getSystem().getTitle());
            system.setTime(messageCenterResponseModel.getSystem().getTime());
            messageClassModels.add(system);

            MessageClassModel activity = new MessageClassModel();
            activity.setMsg_type(4);
            activity.setNot_read(messageCenterResponseModel.getActivity().getNot_read());
            activity.setTitle("活动消息");
            activity.setContent(messageCenterResponseModel.getActivity().getTitle());
            activity.setTime(messageCenterResponseModel.getActivity().getTime());
            messageClassModels.add(activity);
        }
        rv_base_recycler.post(new Runnable() {
            @Override
            public void run() {
                setRefreshLoadData(messageClassModels);
            }
        });
    }
}
