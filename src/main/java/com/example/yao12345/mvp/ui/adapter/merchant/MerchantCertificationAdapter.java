/*
 * Shows certification images, one per string item, by passing each string straight to
 * GlideImgManager for the row's ImageView with no check of its own; ViewHolder finds that
 * ImageView once per inflated row.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;

public class MerchantCertificationAdapter extends BaseQuickAdapter<String, MerchantCertificationAdapter.ViewHolder>{

    public MerchantCertificationAdapter() {
        super(R.layout.item_merchant_certification);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        GlideImgManager.glideLoader(mContext,
                item,
                helper.iv_certification);//原图
    }

    public static class ViewHolder extends BaseViewHolder{

        private ImageView iv_certification;

        public ViewHolder(View view) {
            super(view);

            this.iv_certification = (ImageView) view.findViewById(R.id.iv_certification);
        }
    }
}
