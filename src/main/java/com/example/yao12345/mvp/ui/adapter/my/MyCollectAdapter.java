/*
 * Binds one favourited goods entry per row: product image, title, spec, company, price block,
 * activity badge and a validity state. convert reads everything from the entry's nested GoodsModel
 * and skips all binding when that model is empty. The tv_cancel click is always registered, so the
 * hosting screen gets it through the adapter's child-click callback. ViewHolder looks each child
 * view up once so convert can reuse the references on every rebind.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.utils.ViewUtil;

/**
 * Each row inflates item_my_collect and is bound by convert through the typed ViewHolder below.
 */
public class MyCollectAdapter extends BaseQuickAdapter<GoodsResponseModel, MyCollectAdapter.ViewHolder> {


    public MyCollectAdapter() {
        super(R.layout.item_my_collect);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsResponseModel item) {

        // All display fields live on this nested model; the outer response object only wraps it.
        GoodsModel product_info = item.getProduct_info();

        // When the nested model is empty, only the cancel click below is set and every view keeps
        // whatever the layout or an earlier bind left in it.
        if (ObjectUtils.isNotEmpty(product_info)) {

            /**
             * 图片
             */
            GlideImgManager.glideLoader(mContext, product_info.getCover_img(), helper.iv_goods_pic);

            //服务单位
            String service_unit = "/" + product_info.getUnit();

            // Only the flag "1" adds the prefix. For example, unit "盒" gives "/盒", then "起/盒".
            // This tag stays visible only in the no-activity branch further down.
            if ("1".equals(product_info.getIs_show_qi_word())) {
                service_unit = "起" + service_unit;
            }
            //商品销售标签
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, service_unit);

            /**
             * 商品标题
             */
            ViewSetTextUtils.setTextViewText(helper.tv_goods_title, product_info.getProduct_name());

            // Reads the same nested model again. The value decides which of the five badge
            // branches below runs.
            String activity_type = item.getProduct_info().getActivity_type();//活动类型（秒杀/特价/一口价/买赠/其他）

            //原购买价格
            ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price,
                    mContext.getString(R.string.rmb_symbol), product_info.getOriginal_price());
            //删除线
            ViewUtil.addStrikeLine(helper.tv_goods_origin_price);

            // Shown here by default. The 买赠 branch and the no-activity branch hide it again.
            helper.tv_goods_origin_price.setVisibility(View.VISIBLE);

            //商品价格
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, product_info.getActivity_price());
            //限购件数
            String str_buy_count = ObjectUtils.isNotEmpty(product_info.getLimit_count()) ? "限购" + product_info.getLimit_count() + "件" : "";
            // Turns the limit into text: "5" gives "限购5件", and "0" or "0.0" gives "抢购中". An empty
            // limit stays "". A non-empty value that is not numeric makes parseDouble throw
            // NumberFormatException.
            if (ObjectUtils.isNotEmpty(product_info.getLimit_count())) {
                if (Double.parseDouble(product_info.getLimit_count()) == 0) {
                    str_buy_count = "抢购中";
                }
            }
            //活动说明
            ViewSetTextUtils.setTextViewText(helper.tv_activity_value, str_buy_count);

            // These defaults show the activity row and hide the unit tag. Only the final else
            // branch swaps them back.
            helper.ll_activity.setVisibility(View.VISIBLE);
            helper.tv_goods_sales_tag.setVisibility(View.GONE);

            // 秒杀, 特价 and 一口价 only change the badge text and keep the activity price with the
            // struck-through original. 买赠 and the fallback branch replace the price and hide the
            // original.
            if ("秒杀".equals(activity_type)) {
                //秒杀
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
            } else if ("特价".equals(activity_type)) {
                //特价
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
            } else if ("一口价".equals(activity_type)) {
                //一口价
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
            } else if ("买赠".equals(activity_type)) {
                //买赠
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                // Overwrites the limit text set above. For example, buy 2 and give 1 shows "买2送1".
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value,
                        "买", product_info.getActivity_buy_number(), "送", product_info.getActivity_give_number());
                //商品价格
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, product_info.getOriginal_price());

                //原购买价格
                helper.tv_goods_origin_price.setVisibility(View.GONE);
            } else {
                // Any other or missing activity type is treated as a plain item: unit tag shown,
                // activity row hidden, original price shown as the sale price.
                helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                helper.ll_activity.setVisibility(View.GONE);
                //原价
                helper.tv_goods_origin_price.setVisibility(View.GONE);
                //商品价格
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, product_info.getOriginal_price());
            }


            //补充标签
            ViewSetTextUtils.setTextViewText(helper.tv_tips, product_info.getProduct_label());
            //规格
            ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, product_info.getSpecifications());
            //商品企业
            ViewSetTextUtils.setTextViewText(helper.tv_merchant_name, product_info.getProduct_enterprise());

            // Only "0" marks the item invalid. Any other value, including null, takes the valid
            // branch.
            if ("0".equals(product_info.getIs_valid())) {//0无效，1有效

                helper.tv_valid_tips.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the tips area's space, so the row height stays
                // the same while the invalid notice shows.
                helper.fl_tips.setVisibility(View.INVISIBLE);
                helper.ll_price.setVisibility(View.GONE);
            } else {
                helper.tv_valid_tips.setVisibility(View.GONE);
                helper.fl_tips.setVisibility(View.VISIBLE);
                helper.ll_price.setVisibility(View.VISIBLE);
            }
        }


        // Registered on every bind, even with no product model, so cancelling stays possible for
        // rows that show no data.
        helper.addOnClickListener(R.id.tv_cancel);
    }

    /**
     * Holds the child views of item_my_collect, found once when the row is created.
     */
    public static class ViewHolder extends BaseViewHolder {

        private RadiusImageView iv_goods_pic;
        private LinearLayout ll_activity;
        private TextView tv_activity_tag;
        private TextView tv_activity_value;
        private TextView tv_goods_title;
        private TextView tv_merchant_name;
        private TextView tv_goods_specification;
        private TextView tv_goods_sales_tag;
        private TextView tv_goods_sales_price;
        /**
         * Shown with a strike line. It is hidden for 买赠, for plain items and for invalid rows.
         */
        private TextView tv_goods_origin_price;//原购买显示价格
        private TextView tv_tips;
        private TextView tv_cancel;

        /**
         * Shown, or INVISIBLE for invalid items, so the label area keeps its space.
         */
        private NestFrameLayout fl_tips;//补充标签和失效标签
        private TextView tv_valid_tips;//失效标签
        /**
         * Hidden entirely when the item is invalid.
         */
        private LinearLayout ll_price;//普通价

        public ViewHolder(View view) {
            super(view);

            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);//商品图片
            //活动标签
            ll_activity = view.findViewById(R.id.ll_activity);
            tv_activity_tag = view.findViewById(R.id.tv_activity_tag);
            tv_activity_value = view.findViewById(R.id.tv_activity_value);
            tv_goods_title = view.findViewById(R.id.tv_goods_title);//商品标题
            tv_merchant_name = view.findViewById(R.id.tv_merchant_name);//商品企业
            tv_goods_specification = view.findViewById(R.id.tv_goods_specification);//规格
            tv_goods_sales_tag = view.findViewById(R.id.tv_goods_sales_tag);//销售标签
            tv_goods_sales_price = view.findViewById(R.id.tv_goods_sales_price);//销售价格
            //原购买价格
            tv_goods_origin_price = view.findViewById(R.id.tv_goods_origin_price);
            tv_tips = view.findViewById(R.id.tv_tips);//补充标签
            tv_cancel = view.findViewById(R.id.tv_cancel);


            fl_tips = view.findViewById(R.id.fl_tips);//补充标签和失效标签
            tv_valid_tips = view.findViewById(R.id.tv_valid_tips);//失效标签
            ll_price = view.findViewById(R.id.ll_price);//普通价
        }
    }

}
