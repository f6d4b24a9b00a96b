/*
 * Shows the products of one order list entry as thumbnails with a bought count. It binds
 * OrderListInfo.Product_list items into item_orderlist_inside_goods rows and limits the display to
 * the first four entries of the list.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;

public class OrderInsideGoodsAdapter extends BaseQuickAdapter<OrderListInfo.Product_list, OrderInsideGoodsAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public OrderInsideGoodsAdapter() {
        super(R.layout.item_orderlist_inside_goods);
        this.setOnItemClickListener(this);
    }
    // shows at most four goods
    @Override
    public int getItemCount() {
        // With six products, mData.size() is 6, so 4 is returned and only positions 0 to 3 are
        // ever bound; with three products, all three are shown.
        if (mData.size() <= 4) {
            return super.getItemCount();
        } else {
            return 4;
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        RadiusImageView ivGoodsPic;
        TextView tv_onegood_count;

        public ViewHolder(View view) {
            super(view);
            ivGoodsPic = view.findViewById(R.id.iv_goods_pic);
            tv_onegood_count = view.findViewById(R.id.tv_onegood_count);
        }
    }

    @Override
    protected void convert(ViewHolder helper, OrderListInfo.Product_list item) {
        Glide.with(mContext).load(item.getCover_img()).into(helper.ivGoodsPic);
        // getBuy_number is joined after the x with no space, so a count of 2 reads x2.
        helper.tv_onegood_count.setText("x" + item.getBuy_number());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
