/*
 * Shows cover thumbnails for the goods of an order being confirmed, capped at three items.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

public class ConfirmOrderInsideGoodsAdapter extends BaseQuickAdapter<GoodsModel, ConfirmOrderInsideGoodsAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public ConfirmOrderInsideGoodsAdapter() {
        super(R.layout.item_confirm_order_inside_goods);
        setOnItemClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Caps the visible count at three while the data list keeps every item: 5 goods show the
        // first 3, and 2 goods show both. The cap checks only the mData size, so the base
        // adapter's own count is returned only when there are three or fewer items.
        if (mData.size()<=3)
            return super.getItemCount();
        else
        {
            return 3;
        }
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel item) {
        //商品图片
        Glide.with(mContext).load(item.getCover_img()).into(helper.ivGoodsPic);

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView ivGoodsPic;

        public ViewHolder(View view) {
            super(view);
            ivGoodsPic = view.findViewById(R.id.iv_goods_pic);
        }
    }
}
