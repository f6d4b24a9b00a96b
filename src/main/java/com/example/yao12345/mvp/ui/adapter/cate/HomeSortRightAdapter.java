/*
 * Binds a sectioned list on the right side. Header entries show the ScrollBean's header text
 * through convertHead. Content entries show the text of the wrapped ScrollItemBean and load its
 * image through the Glide helper.
 */
package com.example.yao12345.mvp.ui.adapter.cate;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cate.ScrollBean;

import java.util.List;

public class HomeSortRightAdapter extends BaseSectionQuickAdapter<ScrollBean, BaseViewHolder> {
    public HomeSortRightAdapter(int layoutResId, int sectionHeadResId, List<ScrollBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final ScrollBean item) {
        helper.setText(R.id.tv_right_head_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollBean item) {
        // Content rows carry their payload in t, while header rows are routed to convertHead
        // instead.
        ScrollBean.ScrollItemBean scrollItemBean = item.t;
        helper.setText(R.id.tv_right, scrollItemBean.getText());

        RadiusImageView iv_icon = helper.getView(R.id.iv_icon);
        if (ObjectUtils.isNotEmpty(scrollItemBean.getUrl())) {
            GlideImgManager.glideLoader(mContext, scrollItemBean.getUrl(), iv_icon);
        } else {
            // With no address, the image is cleared so that a recycled row does not keep the
            // previous item's picture.
            iv_icon.setImageResource(0);
        }
    }
}
