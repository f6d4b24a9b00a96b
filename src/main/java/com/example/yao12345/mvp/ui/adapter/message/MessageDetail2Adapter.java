/*
 * Binds message detail rows with a picture, title, time, content and an unread dot. The
 * useLocalPic flag, read on each bind, decides whether the picture is a fixed bundled drawable or
 * is loaded from the item's image URL.
 */
package com.example.yao12345.mvp.ui.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

public class MessageDetail2Adapter extends BaseQuickAdapter<AdvertisementModel, MessageDetail2Adapter.ViewHolder> {

    /**
     * Defaults to false, so pictures load from the network unless a caller opts in. Set it before
     * data is bound so every row uses the same source.
     */
    private boolean useLocalPic = false;

    public void setUseLocalPic(boolean useLocalPic) {
        this.useLocalPic = useLocalPic;
    }

    public MessageDetail2Adapter() {
        super(R.layout.item_message_detail2);
    }

    @Override
    protected void convert(ViewHolder helper, AdvertisementModel item) {

        // Rows whose item fails the emptiness check are not touched, so they keep whatever the
        // recycled view last showed.
        if (ObjectUtils.isNotEmpty(item)) {
            if (useLocalPic) {
                helper.iv_goods_pic.setImageResource(R.mipmap.ic_system_2);
            } else {
                GlideImgManager.glideLoader(mContext, item.getImg(), helper.iv_goods_pic);
            }
            ViewSetTextUtils.setTextViewText(helper.tv_title, item.getTitle());
            ViewSetTextUtils.setTextViewText(helper.tv_date, item.getTime());
            ViewSetTextUtils.setTextViewText(helper.tv_content, item.getContent());
            // As in the other detail list, only "1" means read. Here the dot is GONE when read, so
            // it frees its space.
            helper.iv_un_red.setVisibility("1" .equals(item.getIs_read())? View.GONE:View.VISIBLE);
        }

    }

    /**
     * Holds lookups for every view in the row layout. convert sets only some of them, so
     * iv_merchant_logo and tv_look_up keep whatever the layout defines.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ImageView iv_merchant_logo;

        private TextView tv_title;

        private TextView tv_date;

        private RadiusImageView iv_goods_pic;

        private ImageView iv_un_red;

        private TextView tv_content;

        private TextView tv_look_up;

        public ViewHolder(View view) {
            super(view);
            iv_merchant_logo = view.findViewById(R.id.iv_merchant_logo);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            iv_un_red = view.findViewById(R.id.iv_un_red);
            tv_content = view.findViewById(R.id.tv_content);
            tv_look_up = view.findViewById(R.id.tv_look_up);
        }
    }
}
