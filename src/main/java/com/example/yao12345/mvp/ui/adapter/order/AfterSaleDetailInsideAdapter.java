/*
 * Binds each returned product of an after-sale detail to the item_order_detail_inside row. Each
 * row shows activity tags, the cover image, price, name, maker, spec and returned quantity, plus a
 * gift sub-row when the product carries gift info. The base adapter inflates the row, builds the
 * nested ViewHolder that looks up every child view once, and calls convert for each bound
 * position. Tapping a row opens the goods detail screen for the product id, which is read from the
 * adapter's data list by position.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;

public class AfterSaleDetailInsideAdapter extends BaseQuickAdapter<GoodsModel, AfterSaleDetailInsideAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Registers the adapter itself as its item-click listener, so onItemClick below handles taps
     * on every row.
     */
    public AfterSaleDetailInsideAdapter() {
        super(R.layout.item_order_detail_inside);
        setOnItemClickListener(this);
    }

    boolean isShowqi = true;

    public void setShouqi(boolean isShowqi) {
        this.isShowqi = isShowqi;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel item) {
        // All binding sits behind this check, so an item that fails it leaves the row's views
        // exactly as they were.
        if (ObjectUtils.isNotEmpty(item)) {
            // Tags are made visible first because a recycled row may have had them hidden by the
            // no-activity branch below.
            helper.imgCarGoodsTag.setVisibility(View.VISIBLE);
            helper.ll_car_goods_tag.setVisibility(View.VISIBLE);

            String act_type = item.getActivity_type();
            // limit_count must be numeric when it is non-empty. For example, "5" gives 限购5件, while
            // "0" or "0.0" parse to 0 and switch the text to 抢购中. A non-numeric value makes
            // Double.parseDouble throw NumberFormatException.
            String tag2 = ObjectUtils.isNotEmpty(item.getLimit_count()) ? "限购" + item.getLimit_count() + "件" : "";
            if (ObjectUtils.isNotEmpty(item.getLimit_count()) && Double.parseDouble(item.getLimit_count()) == 0) {
                tag2 = "抢购中";
            }

            ViewSetTextUtils.setTextViewText(helper.tv_tag2, tag2);
            // Comparing from the constant side sends a null type to the else branch instead of
            // failing. Only the four listed types get tag1 text. For 买赠, tag2 is overwritten with
            // the buy and give counts, which replaces the limit text set above. Any other type,
            // including an empty one, hides both the tag image and the tag row.
            if ("秒杀".equals(act_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_tag1, "秒杀");
            } else if ("特价".equals(act_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_tag1, "特价");
            } else if ("一口价".equals(act_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_tag1, "一口价");
            } else if ("买赠".equals(act_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_tag1, "买赠");
                ViewSetTextUtils.setTextViewText(helper.tv_tag2, "买", item.getActivity_buy_number(), "送", item.getActivity_give_number());
            } else {
                helper.imgCarGoodsTag.setVisibility(View.GONE);
                helper.ll_car_goods_tag.setVisibility(View.GONE);
            }

            GlideImgManager.glideLoader(mContext, item.getCover_img(), helper.img_car_goods);

            // The original-price row is hidden for every item, so the last price written into it
            // below stays out of sight.
            helper.rl_car_goods_original_price.setVisibility(View.GONE);
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_price, item.sys_price + "");

            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_name, item.getProduct_name());
            ViewSetTextUtils.setTextViewText(helper.tv_company, item.getProduct_enterprise());
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_spec, item.getSpecifications());
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_original_price, item.getLast_price());

            // The count view is filled from the returned quantity, not from a bought quantity.
            ViewSetTextUtils.setTextViewText(helper.tv_count, "x", item.return_number + "");

            // give_info must be non-null. A gift is shown only when give_info holds a product id.
            // Otherwise the gift sub-row is hidden, so a recycled row does not keep an earlier
            // item's gift.
            if (item.give_info.getProduct_id() != null) {
                //有赠品的情况
                helper.ll_zengpin.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(item.getCover_img()).into(helper.img_car_goods_zengpin);
                helper.tv_car_goods_name_zengpin.setText(item.give_info.getProduct_name() + "");
                helper.tv_company_zengpin.setText(item.give_info.getProduct_enterprise() + "");
                helper.tv_car_goods_spec_zengpin.setText(item.give_info.getSpecifications() + "");
                helper.tv_car_goods_count_zengpin.setText(item.give_info.return_number + "");
            } else {
                helper.ll_zengpin.setVisibility(View.GONE);
            }


        }


    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the item for the clicked position in mData and passes its product id on as a
        // string. The "" prefix converts the id to text whatever its type.
        GoodsDetailActivity.start(this.mContext, "" + this.mData.get(position).getProduct_id());

    }


    /**
     * Holds direct references to the row's child views, so convert does not repeat findViewById on
     * each bind. The base adapter creates it as the generic holder type.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ImageView img_car_goods;
        private TextView tv_car_goods_name;
        private TextView tv_company;
        private TextView tv_car_goods_spec_text;
        private TextView tv_car_goods_spec;
        private NestRelativeLayout rl_shouhou;
        private TextView tv_shouhou;
        private TextView tv_car_goods_price_text;
        private TextView tv_car_goods_price;
        private NestLinearLayout rl_car_goods_original_price;
        private TextView tv_car_goods_original_price;
        private TextView tv_count;
        private LinearLayout ll_zengpin;
        private ImageView img_car_goods_zengpin;
        private TextView tv_car_goods_name_zengpin;
        private TextView tv_company_zengpin;
        private TextView tv_car_goods_spec_zengpin;
        private TextView tv_car_goods_count_zengpin;
        private LinearLayout ll_car_goods_tag;
        private TextView tv_tag1;
        private TextView tv_tag2;
        private ImageView imgCarGoodsTag;

        public ViewHolder(View view) {
            super(view);
            img_car_goods = view.findViewById(R.id.img_car_goods);
            tv_car_goods_name = view.findViewById(R.id.tv_car_goods_name);
            tv_company = view.findViewById(R.id.tv_company);
            tv_car_goods_spec_text = view.findViewById(R.id.tv_car_goods_spec_text);
            tv_car_goods_spec = view.findViewById(R.id.tv_car_goods_spec);
            rl_shouhou = view.findViewById(R.id.rl_shouhou);
            tv_shouhou = view.findViewById(R.id.tv_shouhou);
            tv_car_goods_price_text = view.findViewById(R.id.tv_car_goods_price_text);
            tv_car_goods_price = view.findViewById(R.id.tv_car_goods_price);
            rl_car_goods_original_price = view.findViewById(R.id.rl_car_goods_original_price);
            tv_car_goods_original_price = view.findViewById(R.id.tv_car_goods_original_price);
            tv_count = view.findViewById(R.id.tv_count);
            ll_zengpin = view.findViewById(R.id.ll_zengpin);
            img_car_goods_zengpin = view.findViewById(R.id.img_car_goods_zengpin);
            tv_car_goods_name_zengpin = view.findViewById(R.id.tv_car_goods_name_zengpin);
            tv_company_zengpin = view.findViewById(R.id.tv_company_zengpin);
            tv_car_goods_spec_zengpin = view.findViewById(R.id.tv_car_goods_spec_zengpin);
            // The gift count field maps to the tv_count_zengpin id, not to an id matching the
            // field name.
            tv_car_goods_count_zengpin = view.findViewById(R.id.tv_count_zengpin);
            ll_car_goods_tag = view.findViewById(R.id.ll_car_goods_tag);
            tv_tag1 = view.findViewById(R.id.tv_tag1);
            tv_tag2 = view.findViewById(R.id.tv_tag2);
            imgCarGoodsTag=view.findViewById(R.id.img_car_goods_tag);
        }
    }
}
