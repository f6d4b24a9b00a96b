/*
 * Binds the right-hand product list of the merchant goods screen, one GoodsResponseModel per row,
 * reading everything from its product_info. convert first lays out the row as an activity item,
 * with struck-through original price, activity price and purchase-limit text, then adjusts it by
 * activity type. Buy-gift shows buy and give counts with the original price as the sale price, and
 * any unrecognised type is drawn as a plain item with its unit tag. The adapter is its own item
 * click listener and opens GoodsDetailActivity with the tapped product's id.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.utils.ViewUtil;

/**
 * 商家商品列表 右部
 */
public class MerchantGoodsRightAdapter extends BaseQuickAdapter<GoodsResponseModel, MerchantGoodsRightAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    public MerchantGoodsRightAdapter(int layoutResId) {
        super(layoutResId);
        // Registering in the constructor makes every instance open the detail screen on tap; a
        // later setOnItemClickListener call from outside would replace this handler.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(final ViewHolder helper, GoodsResponseModel item) {
        if (ObjectUtils.isNotEmpty(item)) {

            GoodsModel productInfo = item.getProduct_info();
            if (ObjectUtils.isNotEmpty(productInfo)) {
                GlideImgManager.glideLoader(mContext,
                        productInfo.getCover_img(),
                        helper.iv_goods_pic);//商品图
                ViewSetTextUtils.setTextViewText(helper.tv_goods_title,productInfo.getProduct_name());//商品名称
                ViewSetTextUtils.setTextViewText(helper.tv_merchant_name,productInfo.getProduct_enterprise());//生产企业
                // For unit "盒" the tag reads "/盒", or "起/盒" when is_show_qi_word is "1".
                String unit = "/"+productInfo.getUnit();//单位 需要加斜杠
                if ("1".equals(productInfo.getIs_show_qi_word())) {//是否是起始模式
                    unit = "起"+unit;
                }
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag,unit);//单位
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_num,"已售:",productInfo.getSold_number(),"件");//已售数量
                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification,"规格：",productInfo.getSpecifications());//商品规格

                String activity_type = item.getProduct_info().getActivity_type();//活动类型：秒杀,特价,一口价,买赠
                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price,mContext.getString(R.string.rmb_symbol),productInfo.getOriginal_price());//商品原价
                //商品活动原价 带删除线
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price,productInfo.getActivity_price());//商品活动价格
                // A limit of "5" gives "限购5件", and a limit parsing to zero, such as "0" or "0.0",
                // gives "抢购中". An empty limit leaves the text blank. Double.parseDouble throws
                // NumberFormatException for a non-numeric limit, and that exception propagates out
                // of convert.
                String activity_value = ObjectUtils.isNotEmpty(productInfo.getLimit_count()) ? "限购" + productInfo.getLimit_count() + "件" : "";
                if (ObjectUtils.isNotEmpty(productInfo.getLimit_count())&&Double.parseDouble(productInfo.getLimit_count())==0) {
                    activity_value = "抢购中";
                }
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value,activity_value);//抢购 限购数量

                // These defaults suit the priced activity types: the activity block shows, and the
                // unit tag set above stays hidden unless the no-activity branch below reveals it.
                helper.ll_activity.setVisibility(View.VISIBLE);
                helper.tv_goods_sales_tag.setVisibility(View.GONE);

                // Activity types are matched as exact strings; 秒杀, 特价 and 一口价 differ only in the
                // tag text.
                if ("秒杀".equals(activity_type)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag,"秒杀");//秒杀
                }else if ("特价".equals(activity_type)){
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag,"特价");//特价
                }else if ("一口价".equals(activity_type)){
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag,"一口价");//一口价
                }else if ("买赠".equals(activity_type)){
                    // Buy-gift overwrites the limit text with the buy and give counts and sells at
                    // the original price, so the struck-through price is hidden.
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag,"买赠");//买赠
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_value,"买",productInfo.getActivity_buy_number(),"送",productInfo.getActivity_give_number());//买赠数量
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price,productInfo.getOriginal_price());//商品售价 活动价格为原价
                    helper.tv_goods_origin_price.setVisibility(View.GONE);//活动原价
                }else {//无活动
                    helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);

                    helper.ll_activity.setVisibility(View.GONE);//活动
                    helper.tv_goods_origin_price.setVisibility(View.GONE);//活动原价
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price,productInfo.getOriginal_price());//商品售价
                }

                // The label line is set outside the type branches, so every row with product info
                // shows it.
                ViewSetTextUtils.setTextViewText(helper.tv_tips,productInfo.getProduct_label());//备注
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a missing product_info is skipped; the product id goes to GoodsDetailActivity
        // unchecked.
        GoodsResponseModel goodsResponseModel = (GoodsResponseModel) adapter.getItem(position);
        GoodsModel productInfo = goodsResponseModel.getProduct_info();
        if (productInfo == null) {
            return;
        }
        GoodsDetailActivity.start(mContext,productInfo.getProduct_id());//商品ID
    }

    /**
     * Caches the row's twelve views once per inflated row so convert does no lookups.
     */
    public static class ViewHolder extends BaseViewHolder{

        private ImageView iv_goods_pic;
        private LinearLayout ll_activity;
        private TextView tv_activity_tag;
        private TextView tv_activity_value;
        private TextView tv_goods_title;
        private TextView tv_goods_sales_tag;
        private TextView tv_goods_specification;
        private TextView tv_goods_sales_price;
        private TextView tv_goods_origin_price;
        private TextView tv_tips;
        private TextView tv_goods_sales_num;
        private TextView tv_merchant_name;

        public ViewHolder(View view) {
            super(view);

            this.iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            this.ll_activity = (LinearLayout) view.findViewById(R.id.ll_activity);
            this.tv_activity_tag = (TextView) view.findViewById(R.id.tv_activity_tag);
            this.tv_activity_value = (TextView) view.findViewById(R.id.tv_activity_value);
            this.tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            this.tv_goods_sales_tag = (TextView) view.findViewById(R.id.tv_goods_sales_tag);
            this.tv_goods_specification = (TextView) view.findViewById(R.id.tv_goods_specification);
            this.tv_goods_sales_price = (TextView) view.findViewById(R.id.tv_goods_sales_price);
            this.tv_goods_origin_price = (TextView) view.findViewById(R.id.tv_goods_origin_price);
            this.tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            this.tv_goods_sales_num = (TextView) view.findViewById(R.id.tv_goods_sales_num);
            this.tv_merchant_name = (TextView) view.findViewById(R.id.tv_merchant_name);
        }
    }
}
