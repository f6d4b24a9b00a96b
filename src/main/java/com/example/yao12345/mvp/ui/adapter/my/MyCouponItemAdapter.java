/*
 * Renders coupon cards grouped under optional headers, with grey or red styling chosen by
 * can_choose. convert picks the style first through setCanNotUse or setCanUse, then fills the
 * header, the checkbox state, the discount text and three usage tips chosen by coupon type. A "how
 * to use" section expands and collapses through the model's show flag, so the state survives view
 * recycling. Option and checkbox taps reach the host through the adapter's child-click callback.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;

import java.util.ArrayList;
import java.util.List;

import yyydjk.com.library.CouponView;

/**
 * 我的优惠券
 */
public class MyCouponItemAdapter extends BaseQuickAdapter<CouponModel, MyCouponItemAdapter.ViewHolder> {


    boolean isDaojishi = false;


    /**
     * The null data list leaves the adapter empty until data is supplied through the base adapter.
     */
    public MyCouponItemAdapter() {
        super(R.layout.item_recycler_my_coupon, null);
    }


    @Override
    protected void convert(ViewHolder helper, CouponModel item) {

        // These taps are forwarded to the host's child-click listener, which decides what
        // selecting a coupon does.
        helper.addOnClickListener(R.id.tv_option);
        helper.addOnClickListener(R.id.cb_1);

        if (item != null) {

            //是否为分组头部
            boolean head = item.isHead();

            // can_choose 0 means unusable. Any other value gets the usable style. Both helpers set
            // every styled view, so a recycled holder does not keep the previous coupon's colours.
            if (item.can_choose == 0) {
                setCanNotUse(helper, item);
            } else {
                setCanUse(helper, item);
            }

            // Header rows show a status strip whose text follows can_choose, so the first coupon
            // of each group labels the group.
            if (head) {

                helper.ll_status.setVisibility(View.VISIBLE);
                if (item.can_choose == 0) {
                    helper.tv_status.setText("不可使用");
                    helper.tv_one_key_take.setVisibility(View.GONE);
                } else {
                    helper.tv_status.setText("可使用");
                    helper.tv_one_key_take.setVisibility(View.VISIBLE);
                }
                helper.tv_one_key_take.setVisibility(View.GONE);
            } else {
                helper.ll_status.setVisibility(View.GONE);
            }


            // Restores the expanded or collapsed tips from the model. The toggle below only
            // changes views directly, and without this line a rebound row would lose its state.
            if (item.isShow()) {
                helper.ll_bottom_view.setVisibility(View.VISIBLE);
                helper.iv_tag.setImageResource(R.mipmap.icon_up);
            } else {
                helper.ll_bottom_view.setVisibility(View.GONE);
                helper.iv_tag.setImageResource(R.mipmap.icon_down);
            }

            // Checked only when choose_status is exactly 1.
            helper.cb_1.setChecked(item.choose_status == 1);
            helper.tvLimitTime.setVisibility(View.GONE);

            // Type "1" is an amount off: reduce_amount 10 gives "¥10元". Any other type is shown as
            // a rate: discount 8.5 gives "8.5折".
            if ("1".equals(item.getType())) {
                helper.tvDiscount.setText("¥" + item.getReduce_amount() + "元");
            } else {
                helper.tvDiscount.setText(item.getDiscount() + "折");
            }
            // full_amount 100 gives "满100元可用" here and "已满100元 , 下单即可使用" on the next line.
            helper.tvDiscount2.setText("满" + item.getFull_amount() + "元可用");

            helper.tvMidLine3.setText("已满" + item.getFull_amount() + "元 , 下单即可使用");

            List<String> best_ll_use_tips = new ArrayList<>();
            String coupons_name = "";
            // Writes the default back into the model, so later binds of this coupon see "4" as
            // well.
            if (item.getCoupons_type() == null) {//无类型时按平台券处理
                item.setCoupons_type("4");
            }

            // Each case adds exactly three tips. For a type outside "1" to "4" the list stays
            // empty and the get(0) call below throws IndexOutOfBoundsException.
            switch (item.getCoupons_type()) {
                case "1"://单品券

                    best_ll_use_tips.add(" · 折扣商品与商家优惠券不能同时享用");
                    best_ll_use_tips.add(" · 此优惠券需要满" + item.getFull_amount() + "元可使用");
                    best_ll_use_tips.add(" · 超时未使用优惠券作废");

                    coupons_name = "单品券";
                    break;

                case "2"://专区券
                    best_ll_use_tips.add(" · 折扣商品与商家优惠券不能同时享用");
                    best_ll_use_tips.add(" · 此优惠券需要满" + item.getFull_amount() + "元可使用");
                    best_ll_use_tips.add(" · 超时未使用优惠券作废");

                    coupons_name = "专区券";
                    break;

                case "3"://全店券

                    best_ll_use_tips.add(" · 折扣商品与商家优惠券不能同时享用");
                    if (item.can_choose == 0) {
                        best_ll_use_tips.add(" · 此优惠券需要满" + item.getFull_amount() + "元可使用");
                    } else {
                        best_ll_use_tips.add(" · 此优惠券需要满" + item.getFull_amount() + "元可使用");
                    }
                    best_ll_use_tips.add(" · 超时未使用优惠券作废");
                    coupons_name = "全店券";
                    break;

                case "4"://平台券
                    best_ll_use_tips.add("· 平台券与商家优惠可同时叠加享用");
                    best_ll_use_tips.add(" · 此优惠券需要满" + item.getFull_amount() + "元可使用");
                    best_ll_use_tips.add(" · 超时未使用优惠券作废");
                    coupons_name = "平台券";
                    break;
            }
            // Fills the three fixed tip lines in the order the case added them.
            helper.tv_bottom_tv1.setText(best_ll_use_tips.get(0));
            helper.tv_bottom_tv2.setText(best_ll_use_tips.get(1));
            helper.tv_bottom_tv3.setText(best_ll_use_tips.get(2));

            // coupons_name is the label chosen by the switch. The server-provided name goes on the
            // next line.
            helper.tvCouponType.setText(coupons_name);

            helper.tvCouponTypeName.setText(item.getCoupons_name());
            helper.tvMidLine2.setText("有效期至" + item.getEnd_time());

            // A new listener is set on every bind, capturing this row's holder and item. It flips
            // the views immediately and then the show flag, so the next bind redraws the same
            // state.
            helper.tvHowToUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean show = item.isShow();
                    if (show) {
                        helper.ll_bottom_view.setVisibility(View.GONE);
                        helper.iv_tag.setImageResource(R.mipmap.icon_down);
                    } else {
                        helper.ll_bottom_view.setVisibility(View.VISIBLE);
                        helper.iv_tag.setImageResource(R.mipmap.icon_up);
                    }
                    item.setShow(!show);
                }
            });
            // Needed because setOnClickListener makes a view clickable again, undoing the
            // setClickable(false) in setCanNotUse for unusable coupons.
            if (item.can_choose == 0) {
                helper.tvHowToUse.setClickable(false);
            }
        }
    }


    /**
     * Greys the card, turns the checkbox off for taps, and labels the option "不可使用". The item
     * parameter is not read here.
     */
    private void setCanNotUse(ViewHolder helper, CouponModel item) {

        helper.cb_1.setClickable(false);
        helper.cp_main.setBackground(mContext.getDrawable(R.drawable.shape_bg_coupon_grey));
        helper.tvCouponType.setBackground(mContext.getDrawable(R.drawable.shape_bg_coupon_grey));
        helper.tvCouponTypeName.setTextColor(Color.parseColor("#CCCCCC"));
        helper.rl_option.setBackgroundColor(Color.parseColor("#CCCCCC"));
        helper.tvOption.setText("不可使用");
        helper.tvHowToUse.setTextColor(Color.parseColor("#CCCCCC"));
        helper.tvHowToUse.setClickable(false);
        helper.llBgCoupon.setBorderColor(Color.parseColor("#CCCCCC"));
    }


    /**
     * Restores the red style and clickability that setCanNotUse may have left on a recycled
     * holder. The option text follows choose_status: 1 gives "已选择", anything else "未选择".
     */
    private void setCanUse(ViewHolder helper, CouponModel item) {

        helper.cb_1.setClickable(true);
        helper.cp_main.setBackground(mContext.getDrawable(R.drawable.shape_bg_ff2000_ff4a38));
        helper.tvCouponType.setBackground(mContext.getDrawable(R.drawable.rectangle_red_no_line_radius_5dp));
        helper.tvCouponTypeName.setTextColor(mContext.getResources().getColor(R.color.black));
        helper.rl_option.setBackgroundColor(mContext.getResources().getColor(R.color.red));


        helper.tvHowToUse.setTextColor(Color.parseColor("#000000"));
        helper.tvHowToUse.setClickable(true);


        helper.tvOption.setText(item.choose_status == 1 ? "已选择" : "未选择");
        helper.llBgCoupon.setBorderColor(Color.parseColor("#DCB092"));
        // tv_how_to_use is added to the child-click ids only for usable coupons.
        helper.addOnClickListener(R.id.tv_how_to_use);
    }


    /**
     * Holds every child of item_recycler_my_coupon that convert restyles or fills, found once per
     * created row.
     */
    public static class ViewHolder extends BaseViewHolder {

        private NestLinearLayout llBgCoupon;
        private TextView tvCouponType;
        private TextView tvCouponTypeName;
        private TextView tvOption;
        private TextView tvMidLine2;
        private TextView tvMidLine3;
        private TextView tvHowToUse;
        private TextView tvDiscount;
        private TextView tvDiscount2;
        private TextView tvLimitTime;

        /**
         * The collapsible tips block, shown when the model's show flag is true.
         */
        private NestLinearLayout ll_bottom_view;
        private TextView tv_bottom_tv1;
        private TextView tv_bottom_tv2;
        private TextView tv_bottom_tv3;

        /**
         * The group header strip, visible only on rows whose model reports isHead.
         */
        private LinearLayout ll_status;
        private TextView tv_status;
        private TextView tv_one_key_take;

        /**
         * The arrow icon: icon_up when the tips are expanded, icon_down when they are collapsed.
         */
        ImageView iv_tag;
        private CheckBox cb_1;
        private CouponView cp_main;
        private NestRelativeLayout rl_option;

        public ViewHolder(View view) {
            super(view);
            llBgCoupon = view.findViewById(R.id.ll_bg_coupon);
            tvCouponType = view.findViewById(R.id.tv_coupon_type);
            tvCouponTypeName = view.findViewById(R.id.tv_coupon_type_name);
            tvOption = view.findViewById(R.id.tv_option);
            tvMidLine2 = view.findViewById(R.id.tv_mid_line2);
            tvMidLine3 = view.findViewById(R.id.tv_mid_line3);
            tvHowToUse = view.findViewById(R.id.tv_how_to_use);
            tvDiscount = view.findViewById(R.id.tv_discount);
            tvDiscount2 = view.findViewById(R.id.tv_discount2);
            tvLimitTime = view.findViewById(R.id.tv_limit_time);

            ll_bottom_view = view.findViewById(R.id.ll_bottom_view);
            tv_bottom_tv1 = view.findViewById(R.id.tv_bottom_tv1);
            tv_bottom_tv2 = view.findViewById(R.id.tv_bottom_tv2);
            tv_bottom_tv3 = view.findViewById(R.id.tv_bottom_tv3);

            ll_status = view.findViewById(R.id.ll_status);
            tv_status = view.findViewById(R.id.tv_status);
            tv_one_key_take = view.findViewById(R.id.tv_one_key_take);

            iv_tag = view.findViewById(R.id.iv_tag);
            cb_1 = view.findViewById(R.id.cb_1);
            cp_main = view.findViewById(R.id.cp_main);
            rl_option = view.findViewById(R.id.rl_option);
        }
    }

}
