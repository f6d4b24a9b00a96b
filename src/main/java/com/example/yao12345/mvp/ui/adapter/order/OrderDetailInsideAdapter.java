/*
 * Binds the goods lines of one order into item_order_detail_inside rows, one GoodsModel per row.
 * For each row, convert fills an activity tag pair, the cover image, the name, maker and
 * specification, two prices and the bought count. It then shows or hides a gift block based on the
 * item's give_info. The adapter registers itself as its own item click listener, so a tap on a row
 * opens GoodsDetailActivity for that row's product id. Each visibility that convert changes is set
 * on every path through it, so recycled holders do not keep an earlier row's tags or gift.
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

/**
 * Rows are inflated from R.layout.item_order_detail_inside and held in the nested ViewHolder type
 * given as the second type argument.
 */
public class OrderDetailInsideAdapter extends BaseQuickAdapter<GoodsModel, OrderDetailInsideAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    boolean   isShowqi = true;
    public OrderDetailInsideAdapter() {
        super(R.layout.item_order_detail_inside);
        // Registering this in the constructor sends every row tap to onItemClick below, without
        // the host having to set a listener.
        this.setOnItemClickListener(this);
    }

    public void setShouqi(boolean isShowqi) {
        this.isShowqi = isShowqi;
    }

    /**
     * Returns the full list size, so every goods line is shown, unlike OrderInsideGoodsAdapter,
     * which caps its count at four.
     */
    @Override
    public int getItemCount() {
        return  super.getItemCount();
    }

    /**
     * Looks up each child view once when a row is inflated, so convert can reach the views as
     * fields on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ImageView              img_car_goods;
        private TextView               tv_car_goods_name;
        private TextView               tv_company;
        private TextView               tv_car_goods_spec_text;
        private TextView               tv_car_goods_spec;
        private NestRelativeLayout     rl_shouhou;
        private TextView               tv_shouhou;
        private TextView               tv_car_goods_price_text;
        private TextView               tv_car_goods_price;
        private NestLinearLayout       rl_car_goods_original_price;
        private TextView               tv_car_goods_original_price;
        private TextView               tv_count;
        private LinearLayout           ll_car_goods_tag;
        private TextView               tv_tag1;
        private TextView               tv_tag2;
        private ImageView              imgCarGoodsTag;
        private LinearLayout           ll_zengpin;
        private ImageView              img_car_goods_zengpin;
        private TextView               tv_car_goods_name_zengpin;
        private TextView               tv_company_zengpin;
        private TextView               tv_car_goods_spec_zengpin;
        private TextView               tv_car_goods_count_zengpin;

        public ViewHolder(View view) {
            super(view);
            img_car_goods = view.findViewById(R.id.img_car_goods);
            tv_car_goods_name = view.findViewById(R.id.tv_car_goods_name);
            tv_company = view.findViewById(R.id.tv_company);
            tv_car_goods_spec_text = view.findViewById(R.id.tv_car_goods_spec_text);
            tv_car_goods_spec = view.findViewById(R.id.tv_car_goods_spec);
            rl_shouhou=view.findViewById(R.id.rl_shouhou);
            tv_shouhou=view.findViewById(R.id.tv_shouhou);
            tv_car_goods_price_text = view.findViewById(R.id.tv_car_goods_price_text);
            tv_car_goods_price = view.findViewById(R.id.tv_car_goods_price);
            rl_car_goods_original_price = view.findViewById(R.id.rl_car_goods_original_price);
            tv_car_goods_original_price = view.findViewById(R.id.tv_car_goods_original_price);
            tv_count=view.findViewById(R.id.tv_count);
            ll_car_goods_tag = view.findViewById(R.id.ll_car_goods_tag);
            tv_tag1=view.findViewById(R.id.tv_tag1);
            tv_tag2=view.findViewById(R.id.tv_tag2);
            imgCarGoodsTag = view.findViewById(R.id.img_car_goods_tag);
            ll_zengpin=view.findViewById(R.id.ll_zengpin);
            img_car_goods_zengpin = view.findViewById(R.id.img_car_goods_zengpin);
            tv_car_goods_name_zengpin = view.findViewById(R.id.tv_car_goods_name_zengpin);
            tv_company_zengpin = view.findViewById(R.id.tv_company_zengpin);
            tv_car_goods_spec_zengpin = view.findViewById(R.id.tv_car_goods_spec_zengpin);
            tv_car_goods_count_zengpin = view.findViewById(R.id.tv_count_zengpin);
        }
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel item) {
        // Binding happens only when ObjectUtils.isNotEmpty accepts the item; otherwise nothing is
        // touched and a recycled row keeps the content it last showed.
        if (ObjectUtils.isNotEmpty(item)) {
            // Tags start visible on each bind and are hidden again only by the final else branch,
            // when the activity type is none of the four listed ones.
            helper.imgCarGoodsTag.setVisibility(View.VISIBLE);
            helper.ll_car_goods_tag.setVisibility(View.VISIBLE);
            String activity_type = item.getActivity_type();
            String tag2;
            // For a limit of "5" the second tag reads 限购5件. For "0" it is first built as 限购0件 and
            // then replaced by the check below, and with no limit it is empty. parseDouble
            // compares numerically, so "0.0" is treated like "0".
            tag2 = ObjectUtils.isNotEmpty(item.getLimit_count()) ? "限购" + item.getLimit_count() + "件" : "";
            // a limit of zero means the goods are on flash sale
            if (ObjectUtils.isNotEmpty(item.getLimit_count()) && Double.parseDouble(item.getLimit_count()) == 0)
                tag2 = "抢购中";
            ViewSetTextUtils.setTextViewText(helper.tv_tag2, tag2 + "");
            // The first tag repeats the activity type word; only the buy-and-give type also
            // changes the second tag.
            if ("秒杀".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_tag1, "秒杀");
            } else if ("特价".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_tag1, "特价");
            }  else if ("一口价".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_tag1, "一口价");
            }
            else if ("买赠".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_tag1, "买赠");
                // This replaces the limit text set above with the buy and give counts, so a
                // buy-and-give row never shows its purchase limit.
                ViewSetTextUtils.setTextViewText(helper.tv_tag2, "买", item.getActivity_buy_number(), "送" , item.getActivity_give_number());
            } else {
                // Any other activity type, including null, since equals is called on the literals,
                // hides both the tag image and the tag container.
                helper.imgCarGoodsTag.setVisibility(View.GONE);
                helper.ll_car_goods_tag.setVisibility(View.GONE);
            }
            GlideImgManager.glideLoader(mContext, item.getCover_img(), helper.img_car_goods);
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_name, item.getProduct_name());
            ViewSetTextUtils.setTextViewText(helper.tv_company, item.getProduct_enterprise());
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_spec, item.getSpecifications());
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_price, item.getOriginal_price());
            ViewSetTextUtils.setTextViewText(helper.tv_car_goods_original_price, item.getLast_price());
            ViewSetTextUtils.setTextViewText(helper.tv_count, "x ", item.buy_number);
            // The gift block appears only when give_info names a product id. give_info itself is
            // dereferenced here, so every item is expected to carry one. The else branch hides the
            // block so a recycled row does not show the previous item's gift.
            if (item.give_info.getProduct_id()!=null) {
                helper.ll_zengpin.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getCover_img()).into(helper.img_car_goods_zengpin);
                helper.tv_car_goods_name_zengpin.setText(""+item.give_info.getProduct_name());
                helper.tv_company_zengpin.setText(""+item.give_info.getProduct_enterprise());
                helper.tv_car_goods_spec_zengpin.setText(""+item.give_info.getSpecifications() );
                helper.tv_car_goods_count_zengpin.setText("x "+item.give_info.give_number);
            }else helper.ll_zengpin.setVisibility(View.GONE);
        }
    }

    /**
     * The tapped row's product id from mData is turned into a String by concatenation and passed,
     * with the adapter's context, to GoodsDetailActivity.start.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsDetailActivity.start(mContext, mData.get(position).getProduct_id() + "");
    }
}
