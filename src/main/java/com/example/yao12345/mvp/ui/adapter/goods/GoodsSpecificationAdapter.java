/*
 * Shows one image per string in the list, loading each address with Glide into the row's
 * ImageView, which the holder looks up once when it is created.
 */
package com.example.yao12345.mvp.ui.adapter.goods;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;

public class GoodsSpecificationAdapter extends BaseQuickAdapter<String, GoodsSpecificationAdapter.ViewHolder> {
    public GoodsSpecificationAdapter() {
        super(R.layout.item_goods_detail_specification);
    }

    @Override
    protected void convert(GoodsSpecificationAdapter.ViewHolder helper, String item) {
        // Glide ties the request to mContext's lifecycle, and loading into a view drops any
        // earlier request for it, so a recycled row shows only its own image.
        Glide.with(mContext).load(item).into(helper.iv_specification);
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_specification;

        public ViewHolder(View view) {
            super(view);
            iv_specification = (ImageView) view.findViewById(R.id.iv_specification);
        }
    }
}
