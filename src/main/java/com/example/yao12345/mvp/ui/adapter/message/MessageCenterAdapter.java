/*
 * Shows one row per message category and sends a tap to the screen for that category. The int from
 * getMsg_type picks both the row's icon in convert and the activity opened in onItemClick, so the
 * values 1 to 4 must stay in step between the two switches. The adapter registers itself as its
 * own item click listener, so no outside listener setup is needed.
 */
package com.example.yao12345.mvp.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.ui.activity.message.MessageActivityActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageDealActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageSystemActivity;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageClassModel, MessageCenterAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public MessageCenterAdapter() {
        super(R.layout.item_message_center);
        // Registering here means a later setOnItemClickListener call from outside replaces this
        // routing, since the base adapter keeps one item click listener.
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, MessageClassModel item) {
        // Types other than 1 to 4 match no case and set no image, so a recycled row keeps the icon
        // it showed before.
        switch (item.getMsg_type()) {
            case 1: {
                helper.iv_message_logo.setImageResource(R.mipmap.ic_jiao_yi);
                break;
            }
            case 2: {
                helper.iv_message_logo.setImageResource(R.mipmap.ic_after_sale);
                break;
            }
            case 3: {
                helper.iv_message_logo.setImageResource(R.mipmap.ic_system);
                break;
            }
            case 4: {
                helper.iv_message_logo.setImageResource(R.mipmap.ic_activity);
                break;
            }
        }
        String not_read = item.getNot_read();
        // The badge shows only for a positive count: null, empty, "0" or a negative value hides
        // it. A non-empty value must parse as a base-10 int, or parseInt throws
        // NumberFormatException during binding. For example, "3" shows the badge and "0" hides it.
        if (ObjectUtils.isNotEmpty(not_read) && Integer.parseInt(not_read) > 0) {
            helper.fl_count.setVisibility(View.VISIBLE);
        } else {
            helper.fl_count.setVisibility(View.GONE);
        }

        // The raw not_read string goes into the badge as is, with no cap or formatting.
        ViewSetTextUtils.setTextViewText(helper.tv_count, item.getNot_read());
        ViewSetTextUtils.setTextViewText(helper.tv_title, item.getTitle());
        ViewSetTextUtils.setTextViewText(helper.tv_date, item.getTime());
        ViewSetTextUtils.setTextViewText(helper.tv_content, item.getContent());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter's own data at the tapped position, and types outside 1
        // to 4 open nothing. Each activity receives the whole model, not just an id.
        MessageClassModel messageClassModel = (MessageClassModel) adapter.getItem(position);
        switch (messageClassModel.getMsg_type()) {
            case 1: {
                MessageDealActivity.start(mContext, messageClassModel);
                break;
            }
            case 2: {
                MessageAfterSaleActivity.start(mContext, messageClassModel);
                break;
            }
            case 3: {
                MessageSystemActivity.start(mContext, messageClassModel);
                break;
            }
            case 4: {
                MessageActivityActivity.start(mContext, messageClassModel);
                break;
            }
        }

    }

    /**
     * Caches the row's child views once per holder so convert can reach them as fields instead of
     * looking them up on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_message_logo;
        private NestFrameLayout fl_count;
        private TextView tv_count;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            iv_message_logo = view.findViewById(R.id.iv_message_logo);
            fl_count = view.findViewById(R.id.fl_count);
            tv_count = view.findViewById(R.id.tv_count);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
