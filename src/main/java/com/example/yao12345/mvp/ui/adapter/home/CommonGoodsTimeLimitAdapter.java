/*
 * Binds each goods record of a time-limited offer strip to a cover image and a single price label,
 * and opens the goods detail screen for the tapped row. The price shown is the activity price,
 * except for buy-gift offers, which show the original price.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;

/**
 * <p>描述：限时特惠</p>
 */
public class CommonGoodsTimeLimitAdapter extends BaseQuickAdapter<GoodsModel, CommonGoodsTimeLimitAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The adapter registers itself as the click listener, so taps reach onItemClick.
     */
    public CommonGoodsTimeLimitAdapter() {
        super(R.layout.item_common_goods_time_limit);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel bean) {
        if (bean != null) {
            // 加载商品图片
            GlideImgManager.glideLoader(mContext, bean.getCover_img(), helper.iv_goods_pic);
            // 商品当前价格
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, bean.getActivity_price());

            // The activity type is compared with the literal "买赠". A null type fails the equals
            // test and keeps the activity price.
            String activity_type = bean.getActivity_type();
            // 商品当前价格
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, bean.getActivity_price());
            // 买赠类型直接显示原价
            if ("买赠".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, bean.getOriginal_price());
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item's product id is passed to the detail screen.
        GoodsModel item = (GoodsModel) adapter.getItem(position);
        GoodsDetailActivity.start(mContext,item.getProduct_id());
    }

    /**
     * Only the image and price views are looked up, once per inflated row.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_goods_pic;
        private TextView tv_goods_sales_price;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_goods_pic = (RadiusImageView) itemView.findViewById(R.id.iv_goods_pic);
            tv_goods_sales_price = (TextView) itemView.findViewById(R.id.tv_goods_sales_price);
        }
    }

}
