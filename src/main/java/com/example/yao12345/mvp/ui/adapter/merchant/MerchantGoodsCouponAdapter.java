/*
 * Binds coupon rows from CouponModel: the threshold line, an amount shown either as a reduce
 * amount or as a discount, and a claimed or unclaimed look. Each branch sets every view property
 * it touches on both sides, so a recycled row never keeps the previous coupon's visibility,
 * colours or status text.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;

/**
 * 优惠券列表Adapter
 * */
public class MerchantGoodsCouponAdapter extends BaseQuickAdapter<CouponModel, MerchantGoodsCouponAdapter.ViewHolder>{

    public MerchantGoodsCouponAdapter() {
        super(R.layout.item_merchant_coupon);
    }

    @Override
    protected void convert(final ViewHolder helper, CouponModel item) {
        // A null item leaves the recycled row exactly as the previous coupon left it.
        if (item != null) {
            String type = item.getType();//1满减卷 其他:折扣券
            // The threshold text is set before the type check because it reads the same for both
            // coupon kinds.
            ViewSetTextUtils.setTextViewText(helper.tv_coupon_content,
                    "满",item.getFull_amount(),"元可用");
            // Only the exact string "1" takes the reduce-amount path with the money tag; any other
            // type, null included, shows the discount value with the discount tag.
            if ("1".equals(type)) {
                helper.tv_money_tag.setVisibility(View.VISIBLE);
                helper.tv_discount_tag.setVisibility(View.GONE);
                ViewSetTextUtils.setTextViewText(helper.tv_coupon_price,item.getReduce_amount());
            }else {
                helper.tv_money_tag.setVisibility(View.GONE);
                helper.tv_discount_tag.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.tv_coupon_price,item.getDiscount());
            }

            String coupons_status = item.getCoupons_status();//优惠券状态：未领取,已领取
            // Only the exact status "未领取" gets the untake background, white text and "领". Any
            // other value, null included, is drawn as claimed with #FF4200 text and "已领".
            if ("未领取".equals(coupons_status)) {
                helper.ll_root_view.setBackgroundResource(R.drawable.icon_coupon_untake);
                helper.tv_money_tag.setTextColor(Color.WHITE);
                helper.tv_discount_tag.setTextColor(Color.WHITE);
                helper.tv_coupon_price.setTextColor(Color.WHITE);
                helper.tv_coupon_content.setTextColor(Color.WHITE);
                helper.tv_coupon_status.setTextColor(Color.WHITE);
                helper.tv_coupon_status.setText("领");
            }else {
                helper.ll_root_view.setBackgroundResource(R.drawable.icon_coupon_bg);
                helper.tv_money_tag.setTextColor(Color.parseColor("#FF4200"));
                helper.tv_discount_tag.setTextColor(Color.parseColor("#FF4200"));
                helper.tv_coupon_price.setTextColor(Color.parseColor("#FF4200"));
                helper.tv_coupon_content.setTextColor(Color.parseColor("#FF4200"));
                helper.tv_coupon_status.setTextColor(Color.parseColor("#FF4200"));
                helper.tv_coupon_status.setText("已领");
            }
        }
    }

    /**
     * Caches the six views that convert restyles on each bind.
     */
    public static class ViewHolder extends BaseViewHolder{

        private LinearLayout ll_root_view;
        private TextView tv_money_tag;
        private TextView tv_discount_tag;
        private TextView tv_coupon_price;
        private TextView tv_coupon_content;
        private TextView tv_coupon_status;

        public ViewHolder(View view) {
            super(view);

            this.ll_root_view = (LinearLayout) view.findViewById(R.id.ll_root_view);
            this.tv_money_tag = (TextView) view.findViewById(R.id.tv_money_tag);
            this.tv_discount_tag = (TextView) view.findViewById(R.id.tv_discount_tag);
            this.tv_coupon_price = (TextView) view.findViewById(R.id.tv_coupon_price);
            this.tv_coupon_content = (TextView) view.findViewById(R.id.tv_coupon_content);
            this.tv_coupon_status = (TextView) view.findViewById(R.id.tv_coupon_status);
        }
    }
}
