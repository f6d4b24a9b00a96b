/*
 * Shows one image per string item and opens PreviewActivity with the whole list when an image is
 * tapped.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;
import android.widget.ImageView;

import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;

public class LicenseAdapter extends BaseQuickAdapter<String, LicenseAdapter.ViewHolder> {

    public LicenseAdapter() {
        super(R.layout.item_single_img);
    }

    @Override
    protected void convert(LicenseAdapter.ViewHolder helper, String item) {
        // Strings without "http" are treated as relative paths and get the fixed server prefix
        // before loading.
        if (!item.contains("http")) {
            item = "https://api.shop-host.example/app/Admin/" + item;
        }
        if (ObjectUtils.isNotEmpty(item)) {
            GlideImgManager.glideLoader(mContext, item, helper.iv_bg);
        }
        helper.iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview gets the whole data list and the holder's layout position. The
                // position is read at click time rather than bind time, so the preview opens at
                // the tapped image even after items shift.
                PreviewActivity.start(mContext, mData, helper.getLayoutPosition());
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        ImageView iv_bg;

        public ViewHolder(View view) {
            super(view);
            iv_bg = view.findViewById(R.id.iv_bg);
        }

    }
}
