/*
 * Binds each merchant group on the order-confirmation list. It counts usable and chosen coupons to
 * build a coupon status label, and gives the group's products to a horizontal inner list. Each
 * discount row is shown only when its total is neither empty nor the text "0.00". A shipping hint
 * is picked from the in-province flag and whether the shipping cost reads "0.00". The remark box
 * is two-way: a TextWatcher writes edits back into the item, and because holders are recycled, the
 * previous watcher is removed before the new item's remark is loaded.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;

/**
 * 确认订单 外部商家布局适配器
 */
public class ConfirmOrderOuterAdapter extends BaseQuickAdapter<ConfirmOrderModel.Company_product_list, ConfirmOrderOuterAdapter.ViewHolder> {

    /**
     * Passing null as the data starts the adapter with an empty list, so rows appear only after
     * data is supplied later.
     */
    public ConfirmOrderOuterAdapter() {
        super(R.layout.item_confirm_order_merchant_goods_package, null);
    }

    @Override
    protected void convert(ViewHolder holder, final ConfirmOrderModel.Company_product_list item) {
        // A new horizontal layout manager is made on every bind. The inner adapter is not: it
        // belongs to the holder, so a recycled row keeps one adapter and only its data is replaced
        // further down.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvConfirmOrderGoods.setLayoutManager(layoutManager);
        holder.rvConfirmOrderGoods.setAdapter(holder.mConfirmOrderInsideGoodsAdapter);
        // i counts coupons with can_choose == 1 and j counts those with choose_status == 1; the
        // for-each needs getCoupons_list() to be non-null. Example: with three coupons, two usable
        // and one chosen, the label reads "已选1张券"; with none chosen it reads "2张券可用".
        int i = 0;
        int j = 0;
        for (CouponModel couponModel : item.getCoupons_list()) {
            if (couponModel.can_choose==1){
                //可用优惠券
                i++;
            }
            if (couponModel.choose_status==1){
                j++;
            }
        }
        // Any chosen coupon takes priority, so the usable count is shown only when nothing is
        // chosen.
        if(j >0){
            ViewSetTextUtils.setTextViewText(holder.tvCouponState, "已选"+j+"张券");
        }else {
            ViewSetTextUtils.setTextViewText(holder.tvCouponState, i+"张券可用");
        }
        // Registering these child ids lets taps on the goods strip and on the store header reach
        // the adapter's item-child click listener, together with this row's position.
        holder.addOnClickListener(R.id.rl_goods);
        holder.mConfirmOrderInsideGoodsAdapter.setNewData(item.getProduct_list());
        holder.addOnClickListener(R.id.ll_store_head);
        //商家名称
        ViewSetTextUtils.setTextViewText(holder.tvStoreName, item.getCompany_name());
        //商品原价
        ViewSetTextUtils.setTextViewText(holder.tvOriginPrice, item.getOriginal_price_total());
        //活动优惠
        ViewSetTextUtils.setTextViewText(holder.tvActivityPrefer, item.getActivity_reduce_total()+ "");
        // The zero test compares text, so only an empty value or exactly "0.00" hides the row; "0"
        // or "0.0" would still show it.
        if (TextUtils.isEmpty(item.getActivity_reduce_total())||item.getActivity_reduce_total().equals("0.00")){
            holder.rlOrderPrice2.setVisibility(View.GONE);
        }else {
            holder.rlOrderPrice2.setVisibility(View.VISIBLE);
        }
        //单品优惠
        ViewSetTextUtils.setTextViewText(holder.tvOneGoodCouponPrice,item.getProduct_reduce_total()+"");
        // When the single-product discount is zero, the row and its coupon-name block are both
        // hidden and the price text is reset to "0.00". Otherwise the block shows the name from
        // getProduct_reduce_name().
        if (TextUtils.isEmpty(item.getProduct_reduce_total())||item.getProduct_reduce_total().equals("0.00")){
            holder.rlOrderPrice3.setVisibility(View.GONE);
            holder.nll_one_good_coupon_content.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(holder.tvOneGoodCouponPrice, "0.00");
        }else {
            holder.nll_one_good_coupon_content.setVisibility(View.VISIBLE);
            //优惠券名称
            ViewSetTextUtils.setTextViewText(holder.tvOneGoodCouponContent,item.getProduct_reduce_name());
            holder.rlOrderPrice3.setVisibility(View.VISIBLE);
        }
        //专区优惠
        ViewSetTextUtils.setTextViewText(holder.tvZhuanquCouponPrice,item.getZone_reduce_total()+"");
        // The zone discount follows the same rule: it is hidden and reset to "0.00" when empty or
        // "0.00", and otherwise the name comes from getZone_reduce_name().
        if (TextUtils.isEmpty(item.getZone_reduce_total())||item.getZone_reduce_total().equals("0.00")){
            holder.nll_zhuanqu_coupon_content.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(holder.tvZhuanquCouponPrice, "0.00");
            holder.rlOrderPrice4.setVisibility(View.GONE);
        }else {
            //优惠券名称
            holder.nll_zhuanqu_coupon_content.setVisibility(View.VISIBLE);
            holder.rlOrderPrice4.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(holder.tvZhuanquCouponContent,item.getZone_reduce_name());
        }
        //全店优惠
        ViewSetTextUtils.setTextViewText(holder.tvWholeStoreCouponPrice,item.getCompany_reduce_total()+"");
        // The whole-store discount follows the same empty-or-"0.00" rule; when shown, its content
        // text comes from getCompany_reduce_name().
        if (TextUtils.isEmpty(item.getCompany_reduce_total())||item.getCompany_reduce_total().equals("0.00")){
            holder.nll_whole_store_coupon_content.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(holder.tvWholeStoreCouponContent, "0.00");
            holder.rlOrderPrice5.setVisibility(View.GONE);
        }else {
            //优惠券名称
            holder.nll_whole_store_coupon_content.setVisibility(View.VISIBLE);
            holder.rlOrderPrice5.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(holder.tvWholeStoreCouponContent,item.getCompany_reduce_name());
        }
        //门店优惠
        ViewSetTextUtils.setTextViewText(holder.tvStorePreferCouponPrice,item.getShop_reduce_total()+"");
        // The shop discount uses the same visibility rule, but when it is shown the label is the
        // fixed text "门店认证优惠" rather than a name taken from the item.
        if (TextUtils.isEmpty(item.getShop_reduce_total())||item.getShop_reduce_total().equals("0.00")){
            holder.nll_store_prefer_coupon_content.setVisibility(View.GONE);
            holder.rlOrderPrice6.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(holder.tvStorePreferCouponContent, "0.00");
        }else {
            //优惠券名称
            holder.nll_store_prefer_coupon_content.setVisibility(View.VISIBLE);
            holder.rlOrderPrice6.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(holder.tvStorePreferCouponContent, "门店认证优惠");
        }
        //商品数量
        ViewSetTextUtils.setTextViewText(holder.tvGoodsInStore, "共" + item.getProduct_list().size()+"件商品");
        //运费
        ViewSetTextUtils.setTextViewText(holder.tvTrans, item.getDistribution_cost());
        //订单满元免费邮费
        ViewSetTextUtils.setTextViewText(holder.tvExemptTrans, item.getFull_no_cost()+ "元起购免运费");
        // Whatever this line set just above is always replaced, because the four branches below
        // cover every case. in_the_province must be non-null, and free shipping is decided only by
        // the cost text being exactly "0.00". Example: flag "1", cost "0.00" and threshold "200"
        // give "省内订单已满200元免运费".
        if (item.in_the_province.equals("1")){
            //省内
            if (item.getDistribution_cost().equals("0.00")){
                ViewSetTextUtils.setTextViewText(holder.tvExemptTrans, "省内订单已满"+item.getFull_no_cost()+"元免运费");

            }else {
                ViewSetTextUtils.setTextViewText(holder.tvExemptTrans, "省内订单未满"+item.getFull_no_cost()+"元需付运费");
            }
        }else {
            //省外
            if (item.getDistribution_cost().equals("0.00")){
                ViewSetTextUtils.setTextViewText(holder.tvExemptTrans, "省外订单已满"+item.getFull_no_cost()+"元免运费");
            }else {
                ViewSetTextUtils.setTextViewText(holder.tvExemptTrans, "省外订单未满"+item.getFull_no_cost()+"元需付运费");
            }
        }
        //当前商家下合计
        ViewSetTextUtils.setTextViewText(holder.tv_item_amount, item.getProduct_num_total());
        //优惠后的价格
        ViewSetTextUtils.setTextViewText(holder.tvPriceAfterPrefer, item.getEnd_price_total());
        //订单备注
        if (holder.remarkWatcher != null) {
            // setText fires afterTextChanged. If the old watcher were still attached, it would
            // write this item's remark into the item bound before recycling, so it has to be
            // detached first.
            holder.edtMessage.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.edtMessage.setText(item.getRemark());
        // The watcher captures this bind's item, so every edit is stored in that item's remark.
        // The text therefore lives in the data model and survives the row being recycled.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does any work; it copies the full current text into the
                // captured item each time.
                item.setRemark(s.toString());
            }
        };
        // The watcher is attached after setText, so loading the stored remark does not trigger a
        // write-back.
        holder.edtMessage.addTextChangedListener(holder.remarkWatcher);
    }

    /**
     * The library builds this holder from the adapter's generic type, so it stays a public static
     * class with a View constructor. It looks up every view once and owns one inner goods adapter.
     */
    public static class ViewHolder extends BaseViewHolder {

        private LinearLayout llStoreHead;
        private TextView tvStoreName;
        private TextView tvCouponState;
        private RecyclerView rvConfirmOrderGoods;
        private TextView tvGoodsInStore;
        private LinearLayout rlOrderPrice1;
        private TextView tvOriginPrice;
        private LinearLayout rlOrderPrice2;
        private TextView tvActivityPrefer;
        private LinearLayout rlOrderPrice3;
        private TextView tvOneGoodCouponContent;
        private TextView tvOneGoodCouponPrice;
        private LinearLayout rlOrderPrice4;
        private TextView tvZhuanquCouponContent;
        private TextView tvZhuanquCouponPrice;
        private LinearLayout rlOrderPrice5;
        private TextView tvWholeStoreCouponContent;
        private TextView tvWholeStoreCouponPrice;
        private LinearLayout rlOrderPrice6;
        private TextView tvStorePreferCouponContent;
        private TextView tvStorePreferCouponPrice;
        private TextView tvTrans;
        private TextView tvExemptTrans;
        private TextView tvPriceAfterPrefer;
        private EditText edtMessage;
        /**
         * This is the watcher currently attached to edtMessage, kept so the next bind can remove
         * it before attaching a new one.
         */
        private TextWatcher remarkWatcher;
        private TextView tv_item_amount;
        private RelativeLayout rl_goods;
        ConfirmOrderInsideGoodsAdapter mConfirmOrderInsideGoodsAdapter;
        private NestLinearLayout nll_one_good_coupon_content;
        private NestLinearLayout nll_zhuanqu_coupon_content;
        private NestLinearLayout nll_whole_store_coupon_content;
        private NestLinearLayout nll_store_prefer_coupon_content;
        private TextView tv_activity_prefer_yuan;
        private TextView tv_zhuanqu_coupon_price_yuan;
        private TextView tv_one_good_coupon_price_yuan;
        private TextView tv_whole_store_coupon_price_yuan;
        private TextView tv_store_prefer_coupon_price_yuan;

        public ViewHolder(View view) {
            super(view);
            llStoreHead = (LinearLayout) view.findViewById(R.id.ll_store_head);
            tvStoreName = (TextView) view.findViewById(R.id.tv_store_name);
            tvCouponState = (TextView) view.findViewById(R.id.tv_coupon_state);
            rvConfirmOrderGoods = (RecyclerView) view.findViewById(R.id.rv_confirm_order_goods);
            tvGoodsInStore = (TextView) view.findViewById(R.id.tv_goods_in_store);
            rlOrderPrice1 = (LinearLayout) view.findViewById(R.id.rl_order_price1);
            tvOriginPrice = (TextView) view.findViewById(R.id.tv_origin_price);
            rlOrderPrice2 = (LinearLayout) view.findViewById(R.id.rl_order_price2);
            tvActivityPrefer = (TextView) view.findViewById(R.id.tv_activity_prefer);
            rlOrderPrice3 = (LinearLayout) view.findViewById(R.id.rl_order_price3);
            tvOneGoodCouponContent = (TextView) view.findViewById(R.id.tv_one_good_coupon_content);
            tvOneGoodCouponPrice = (TextView) view.findViewById(R.id.tv_one_good_coupon_price);
            rlOrderPrice4 = (LinearLayout) view.findViewById(R.id.rl_order_price4);
            tvZhuanquCouponContent = (TextView) view.findViewById(R.id.tv_zhuanqu_coupon_content);
            tvZhuanquCouponPrice = (TextView) view.findViewById(R.id.tv_zhuanqu_coupon_price);
            rlOrderPrice5 = (LinearLayout) view.findViewById(R.id.rl_order_price5);
            tvWholeStoreCouponContent = (TextView) view.findViewById(R.id.tv_whole_store_coupon_content);
            tvWholeStoreCouponPrice = (TextView) view.findViewById(R.id.tv_whole_store_coupon_price);
            rlOrderPrice6 = (LinearLayout) view.findViewById(R.id.rl_order_price6);
            tvStorePreferCouponContent = (TextView) view.findViewById(R.id.tv_store_prefer_coupon_content);
            tvStorePreferCouponPrice = (TextView) view.findViewById(R.id.tv_store_prefer_coupon_price);
            tvTrans = (TextView) view.findViewById(R.id.tv_trans);
            tvExemptTrans = (TextView) view.findViewById(R.id.tv_exempt_trans);
            tvPriceAfterPrefer = (TextView) view.findViewById(R.id.tv_price_after_prefer);
            edtMessage = (EditText) view.findViewById(R.id.edt_message);
            tv_item_amount = (TextView) view.findViewById(R.id.tv_item_amount);
            rl_goods = (RelativeLayout)view.findViewById(R.id.rl_goods);
            // The inner adapter is created once per holder and attached to the RecyclerView again
            // on each bind.
            mConfirmOrderInsideGoodsAdapter = new ConfirmOrderInsideGoodsAdapter();
            nll_one_good_coupon_content = (NestLinearLayout) view.findViewById(R.id.nll_one_good_coupon_content);
            nll_zhuanqu_coupon_content = (NestLinearLayout) view.findViewById(R.id.nll_zhuanqu_coupon_content);
            nll_whole_store_coupon_content = (NestLinearLayout) view.findViewById(R.id.nll_whole_store_coupon_content);
            nll_store_prefer_coupon_content = (NestLinearLayout) view.findViewById(R.id.nll_store_prefer_coupon_content);
            tv_activity_prefer_yuan = (TextView) view.findViewById(R.id.tv_activity_prefer_yuan);
            tv_zhuanqu_coupon_price_yuan = (TextView) view.findViewById(R.id.tv_zhuanqu_coupon_price_yuan);
            tv_one_good_coupon_price_yuan = (TextView) view.findViewById(R.id.tv_one_good_coupon_price_yuan);
            tv_whole_store_coupon_price_yuan = (TextView) view.findViewById(R.id.tv_whole_store_coupon_price_yuan);
            tv_store_prefer_coupon_price_yuan = (TextView) view.findViewById(R.id.tv_store_prefer_coupon_price_yuan);
        }
    }
}
