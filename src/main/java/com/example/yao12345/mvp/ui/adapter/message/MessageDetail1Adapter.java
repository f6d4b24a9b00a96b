/*
 * Binds message detail rows that show a background image loaded from a URL, an unread marker and a
 * text block. The showTitleContent flag is read at bind time and decides whether the title is put
 * in front of the content and set in bold. Changing the flag affects only rows bound afterwards.
 */
package com.example.yao12345.mvp.ui.adapter.message;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

public class MessageDetail1Adapter extends BaseQuickAdapter<AdvertisementModel, MessageDetail1Adapter.ViewHolder> {

    /**
     * Off by default, so only the content is shown until a caller turns it on.
     */
    private boolean showTitleContent = false;

    public boolean isShowTitleContent() {
        return showTitleContent;
    }

    public void setShowTitleContent(boolean showTitleContent) {
        this.showTitleContent = showTitleContent;
    }

    public MessageDetail1Adapter() {
        super(R.layout.item_message_detail1);

    }

    @Override
    protected void convert(ViewHolder helper, AdvertisementModel item) {

        if (item != null) {
            GlideImgManager.glideLoader(mContext, item.getImg(),helper.iv_bg);

            // Only the string "1" counts as read. The marker is made INVISIBLE rather than GONE,
            // so it still takes its space in the layout.
            if("1".equals(item.getIs_read())) {
                helper.iv_unread.setVisibility(View.INVISIBLE);
            }else {
                helper.iv_unread.setVisibility(View.VISIBLE);
            }
            // startIndex marks where the title ends. It stays 0 when the title is not shown, which
            // later skips the bold span.
            int startIndex = 0;
            StringBuilder stringBuilder = new StringBuilder();
            if(isShowTitleContent()){
                startIndex = item.getTitle().length();
                stringBuilder.append(item.getTitle());
            }
            // Title and content are joined with no separator: title "Sale" and content "now" give
            // "Salenow", with characters 0 to 4 in bold.
            stringBuilder.append(item.getContent());

            SpannableString spannableString = new SpannableString(stringBuilder.toString());
            // An empty title also leaves startIndex at 0, so no zero-length span is applied.
            if (startIndex > 0 ) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.tv_content.setText(spannableString);
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        private ImageView iv_bg;
        private ImageView iv_unread;
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            iv_bg = view.findViewById(R.id.iv_bg);
            iv_unread = view.findViewById(R.id.iv_unread);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
