/*
 * Lists the after-sale notices of one message category in pages, taking the category's title and
 * message type from the launching Intent. Tapping an item that is not yet read first sends a read
 * request through MessageSortPresenter. readMessageSuccess then marks the row, broadcasts
 * update_message_center and hands the item to ClickAdvertisementHandlePresenter; a read item goes
 * to that handler directly. The title-bar button marks every message of the type read after a
 * confirm dialog. Because getTitleText assigns the category, it must run before loadData or the
 * read-all confirm.
 */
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

/**
 * 消息中心-售后通知
 */
public class MessageAfterSaleActivity extends BaseRecyclerActivity<MessageSortContact.presenter> implements MessageSortContact.view, View.OnClickListener, ClickAdvertisementHandleContact.view {
    private MessageDetail2Adapter mMessageDetail2Adapter;
    /**
     * Category on display; its msg_type, turned into a string, goes with every list and read-all
     * request.
     */
    private MessageClassModel messageClassModel;
    /**
     * Handles opening a message that is already read, separately from recyclerPresenter, which
     * does the list and read requests.
     */
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    /**
     * Passes the model as a Serializable extra named "model", which getTitleText reads back.
     */
    public static void start(Context context, MessageClassModel messageClassModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MessageAfterSaleActivity.class);
            intent.putExtra("model", messageClassModel);
            context.startActivity(intent);
        }
    }

    @Override
    public void initCustomTitleView(View customTitleView) {

    }

    @Override
    protected void initView() {
        super.initView();
        // Set up here rather than in initRecyclerPresenter, and it receives the context before any
        // tap can use it.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        tv_base_title_right.setText("一键全读");
        tv_base_title_right.setTextColor(Color.parseColor("#717171"));
        tv_base_title_right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_base_title_right.setVisibility(View.VISIBLE);
        // One confirmed request covers the whole message type. Rows change only when
        // readAllMessageSuccess runs.
        tv_base_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllReadDialogBuilder builder = new AllReadDialogBuilder(mContext);
                builder.setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerPresenter.readAllMessage(String.valueOf(messageClassModel.getMsg_type()));
                    }
                }).build().show();
            }
        });
    }

    @Override
    public MessageSortContact.presenter initRecyclerPresenter() {
        return new MessageSortPresenter(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Made once on first call, so later calls return the same adapter and attach no second
        // listener.
        if (mMessageDetail2Adapter == null) {
            mMessageDetail2Adapter = new MessageDetail2Adapter();
            mMessageDetail2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AdvertisementModel advertisementModel = (AdvertisementModel) adapter.getItem(position);
                    // Only the exact string "1" counts as read; null or any other value sends a
                    // read request first.
                    if (!"1".equals(advertisementModel.getIs_read())) {
                        // The position travels with the request so that the reply can update the
                        // right row.
                        recyclerPresenter.readMessage(advertisementModel.getMsg_id(), position);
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
        // The only place messageClassModel is assigned: it happens when the base class asks for
        // the title.
        this.messageClassModel = (MessageClassModel) getIntent().getSerializableExtra("model");
        return messageClassModel.getTitle();
    }

    @Override
    protected void loadData() {
        // The message type, page number and page size are all sent as strings; pageNo and pageSize
        // belong to the base class.
        recyclerPresenter.getMessageSortList(String.valueOf(this.messageClassModel.getMsg_type()), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void getMessageSortListSuccess(List<AdvertisementModel> advertisementModelList) {
        // An empty or null reply is replaced by a new empty list before being handed to
        // setRefreshLoadData.
        setRefreshLoadData(ObjectUtils.isEmpty(advertisementModelList) ? new ArrayList<>() : advertisementModelList);
    }

    @Override
    public void readMessageSuccess(String result, int position) {
        // Finds the item by the position recorded at tap time and flags the local copy read, with
        // no reload.
        AdvertisementModel advertisementModel = (AdvertisementModel) mMessageDetail2Adapter.getData().get(position);
        advertisementModel.setIs_read("1");
        mMessageDetail2Adapter.notifyItemChanged(position);
        // Broadcasts update_message_center locally so that other screens can react to the change.
        Intent intent1 = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);
        // The item is opened only once marking it read has succeeded.
        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModel);
    }

    @Override
    public void readAllMessageSuccess(String result) {
        // Flags only the items loaded so far, then redraws the whole list with one
        // notifyDataSetChanged call.
        for (AdvertisementModel messageModel : mMessageDetail2Adapter.getData()) {
            messageModel.setIs_read("1");
        }
        Intent intent1 = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);
        mMessageDetail2Adapter.notifyDataSetChanged();
    }

    @Override
    public void unLogin() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_after_sale;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
