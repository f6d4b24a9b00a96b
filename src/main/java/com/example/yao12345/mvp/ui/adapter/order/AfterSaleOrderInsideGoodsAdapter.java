/*
 * Shows each product of an after-sale list entry as a small thumbnail with its returned quantity,
 * using the item_orderlist_inside_goods row.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;

public class AfterSaleOrderInsideGoodsAdapter extends BaseQuickAdapter<AfterSaleListInfo.Product_list, AfterSaleOrderInsideGoodsAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public AfterSaleOrderInsideGoodsAdapter() {
        super(R.layout.item_orderlist_inside_goods);
        setOnItemClickListener(this);
    }


    @Override
    protected void convert(ViewHolder helper, AfterSaleListInfo.Product_list item) {
        // Glide loads the cover image into the rounded image view. The count line prefixes the
        // returned quantity with x, so 2 becomes x2.
        Glide.with(this.mContext).load(item.getCover_img()).into(helper.ivGoodsPic);
        helper.tv_onegood_count.setText("x" + item.getReturn_number());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * Caches the thumbnail and count views, found once per inflated row and reused on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        RadiusImageView ivGoodsPic;
        TextView tv_onegood_count;

        public ViewHolder(View view) {
            super(view);
            ivGoodsPic = (RadiusImageView) view.findViewById(R.id.iv_goods_pic);
            tv_onegood_count = (TextView) view.findViewById(R.id.tv_onegood_count);

        }
    }
}
