/*
 * Binds each goods item on the order-confirmation screen: spec, an optional gift sub-row, activity
 * tags, current and struck-through original price, quantity, name, maker and cover image. Prices
 * are set in two passes on each bind. The first pass depends on the activity type; the second
 * depends only on whether that type is empty, and it decides the final current-price text and the
 * visibility of the original-price row. The base adapter builds the nested ViewHolder once per
 * inflated row and calls convert for each position.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter<GoodsModel, ConfirmOrderGoodsAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public ConfirmOrderGoodsAdapter() {
        super(R.layout.item_confirm_order_goods);
        setOnItemClickListener(this);
    }


    @Override
    protected void convert(ViewHolder helper, GoodsModel item) {
        //有规格
        helper.llCarGoodsSpecAll.setVisibility(View.VISIBLE);
        // The spec block is shown for every item. Concatenating with "" turns the spec into a
        // String, and a null spec becomes the text null.
        ViewSetTextUtils.setTextViewText(helper.tvCarGoodsSpec, "" + item.getSpecifications());

        // give_info must be non-null. The gift sub-row is shown only when give_info carries a
        // product id. It is hidden otherwise, so recycled rows drop an earlier item's gift.
        if (item.give_info.getProduct_id() != null) {
            //有赠品的情况
            helper.ll_zengpin.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(item.getCover_img()).into(helper.img_car_goods_zengpin);
            helper.tv_car_goods_name_zengpin.setText(item.give_info.getProduct_name() + "");
            helper.tv_company_zengpin.setText(item.give_info.getProduct_enterprise() + "");
            helper.tv_car_goods_spec_zengpin.setText(item.give_info.getSpecifications() + "");
            // The gift count comes from give_number, so 2 gives 数量x2.
            helper.tv_car_goods_count_zengpin.setText("数量x" + item.give_info.give_number);
        } else {
            helper.ll_zengpin.setVisibility(View.GONE);
        }

        // Tags are reset to visible on each bind because the fallback branch below hides them on
        // recycled rows.
        helper.llCarGoodsTag.setVisibility(View.VISIBLE);
        helper.imgCarGoodsTag.setVisibility(View.VISIBLE);

        String act_type = item.getActivity_type();
        // limit_count must be numeric when it is non-empty. For example, "5" gives 限购5件, while "0"
        // or "0.0" parse to 0 and switch the text to 抢购中. A non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        String tag2 = ObjectUtils.isNotEmpty(item.getLimit_count()) ? "限购" + item.getLimit_count() + "件" : "";
        if (ObjectUtils.isNotEmpty(item.getLimit_count()) && Double.parseDouble(item.getLimit_count()) == 0) {
            tag2 = "抢购中";
        }

        ViewSetTextUtils.setTextViewText(helper.tvTag2, tag2);
        // Comparing from the constant side sends a null type to the else branch. 秒杀, 特价 and 一口价
        // each show the activity price with a ¥-prefixed original price. 买赠 also overwrites tag2
        // with the buy and give counts, and it ends with the original-price text hidden.
        if ("秒杀".equals(act_type)) {
            ViewSetTextUtils.setTextViewText(helper.tvTag1, "秒杀");
            helper.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getActivity_price());
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsOriginalPrice, "¥" + item.getOriginal_price());
        } else if ("特价".equals(act_type)) {
            helper.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getActivity_price());
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsOriginalPrice, "¥" + item.getOriginal_price());
            ViewSetTextUtils.setTextViewText(helper.tvTag1, "特价");
        } else if ("一口价".equals(act_type)) {
            helper.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getActivity_price());
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsOriginalPrice, "¥" + item.getOriginal_price());
            ViewSetTextUtils.setTextViewText(helper.tvTag1, "一口价");
        } else if ("买赠".equals(act_type)) {
            ViewSetTextUtils.setTextViewText(helper.tvTag1, "买赠");
            ViewSetTextUtils.setTextViewText(helper.tvTag2, "买", item.getActivity_buy_number(), "送", item.getActivity_give_number());
            helper.tvCarGoodsOriginalPrice.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getActivity_price());
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsOriginalPrice, "¥" + item.getOriginal_price());
            helper.tvCarGoodsOriginalPrice.setVisibility(View.GONE);
        } else {
            // Any other type, including an empty one, hides both tags and the original price, and
            // shows the original price as the current price.
            helper.imgCarGoodsTag.setVisibility(View.GONE);
            helper.llCarGoodsTag.setVisibility(View.GONE);
            //原价隐藏
            helper.tvCarGoodsOriginalPrice.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getOriginal_price());
        }
        // Paint.setFlags replaces the whole flag set with strike-through, so the original price is
        // drawn crossed out whichever branch ran.
        helper.tvCarGoodsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //如果无优惠活动
        if (item.getActivity_type().equals("")) {
            //现价直接为正常价格
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getOriginal_price() + "");
            //原价隐藏
            helper.rlCarGoodsOriginalPrice.setVisibility(View.GONE);

        } else {
            // This is reached for every non-empty type, including types the chain above did not
            // match. It switches the current price to the activity price and shows the
            // original-price row. For 买赠 and for unmatched types, the inner original-price text
            // stays hidden from the branches above. The text is rewritten without ¥, so an
            // original price of 20 ends as 20, not ¥20.
            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsPrice, item.getActivity_price() + "");
            helper.rlCarGoodsOriginalPrice.setVisibility(View.VISIBLE);

            ViewSetTextUtils.setTextViewText(helper.tvCarGoodsOriginalPrice, item.getOriginal_price() + "");
            helper.tvCarGoodsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }


        //数量
        ViewSetTextUtils.setTextViewText(helper.tvCount, "数量x" + item.buy_number);
        //商品名
        ViewSetTextUtils.setTextViewText(helper.tvCarGoodsName, "" + item.getProduct_name());
        //企业
        ViewSetTextUtils.setTextViewText(helper.tvCompany, "" + item.getProduct_enterprise());

        //商品图片
        Glide.with(mContext).load(item.getCover_img()).into(helper.imgCarGoods);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    /**
     * Holds references to the row's child views, found once when the row is inflated so each bind
     * reuses them.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ConstraintLayout clCarGoodsImg;
        private ImageView imgCarGoods;
        private ImageView imgCarGoodsTag;
        private LinearLayout llCarGoodsTag;
        private TextView tvTag1;
        private TextView tvTag2;
        private TextView tvCarGoodsName;
        private TextView tvCompany;
        private LinearLayout llCarGoodsSpecAll;
        private TextView tvCount;
        private TextView tvCarGoodsSpecText;
        private LinearLayout llCarGoodsSpec;
        private TextView tvCarGoodsSpec;
        private TextView tvCarGoodsPriceText;
        private TextView tvCarGoodsPrice;
        private NestLinearLayout rlCarGoodsOriginalPrice;
        private TextView tvCarGoodsOriginalPrice;
        private NestRelativeLayout rlRepick;

        private LinearLayout ll_zengpin;
        private ImageView img_car_goods_zengpin;
        private TextView tv_car_goods_name_zengpin;
        private TextView tv_company_zengpin;
        private TextView tv_car_goods_spec_zengpin;
        private TextView tv_car_goods_count_zengpin;


        public ViewHolder(View view) {
            super(view);

            clCarGoodsImg = view.findViewById(R.id.cl_car_goods_img);
            imgCarGoods = view.findViewById(R.id.img_car_goods);

            imgCarGoodsTag = view.findViewById(R.id.img_car_goods_tag);
            llCarGoodsTag = view.findViewById(R.id.ll_car_goods_tag);
            tvTag1 = view.findViewById(R.id.tv_tag1);
            tvTag2 = view.findViewById(R.id.tv_tag2);
            tvCarGoodsName = view.findViewById(R.id.tv_car_goods_name);
            tvCompany = view.findViewById(R.id.tv_company);
            llCarGoodsSpecAll = view.findViewById(R.id.ll_car_goods_spec_all);
            tvCount = view.findViewById(R.id.tv_count);
            tvCarGoodsSpecText = view.findViewById(R.id.tv_car_goods_spec_text);
            llCarGoodsSpec = view.findViewById(R.id.ll_car_goods_spec);
            tvCarGoodsSpec = view.findViewById(R.id.tv_car_goods_spec);
            tvCarGoodsPriceText = view.findViewById(R.id.tv_car_goods_price_text);
            tvCarGoodsPrice = view.findViewById(R.id.tv_car_goods_price);
            rlCarGoodsOriginalPrice = view.findViewById(R.id.rl_car_goods_original_price);
            tvCarGoodsOriginalPrice = view.findViewById(R.id.tv_car_goods_original_price);
            rlRepick = view.findViewById(R.id.rl_repick);

            ll_zengpin = view.findViewById(R.id.ll_zengpin);
            img_car_goods_zengpin = view.findViewById(R.id.img_car_goods_zengpin);
            tv_car_goods_name_zengpin = view.findViewById(R.id.tv_car_goods_name_zengpin);
            tv_company_zengpin = view.findViewById(R.id.tv_company_zengpin);
            tv_car_goods_spec_zengpin = view.findViewById(R.id.tv_car_goods_spec_zengpin);
            // The gift count field maps to the tv_count_zengpin id, not to an id matching the
            // field name.
            tv_car_goods_count_zengpin = view.findViewById(R.id.tv_count_zengpin);
        }
    }
}
