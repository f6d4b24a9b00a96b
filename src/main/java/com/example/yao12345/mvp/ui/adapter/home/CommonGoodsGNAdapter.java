/*
 * Binds one goods record per row of a product card: cover image, title with specification, price
 * labels, a promotion badge and a product label. Tapping a row opens the goods detail screen. The
 * constructor fixes the row layout and registers the adapter as its own click listener. convert
 * fills a ViewHolder whose views were looked up once, when the holder was created. The activity
 * type decides which of the price, unit and activity views stay visible, and each branch sets the
 * visibility it needs because holders are reused between rows.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.utils.ViewUtil;

/**
 * <p>描述：通用商品列表</p>
 */
public class CommonGoodsGNAdapter extends BaseQuickAdapter<GoodsModel, CommonGoodsGNAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Passing the layout here makes every row inflate the same item layout. Registering this
     * adapter as the listener sends every tap to onItemClick below.
     */
    public CommonGoodsGNAdapter() {
        super(R.layout.item_common_goods_gn);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel bean) {
        // A null record leaves the reused row showing whatever it last displayed.
        if (bean != null) {
            // 加载商品图片
            GlideImgManager.glideLoader(mContext, bean.getCover_img(), helper.iv_goods_pic);
            // 商品描述
            ViewSetTextUtils.setTextViewText(helper.tv_goods_title, bean.getProduct_name(), bean.getSpecifications());
            // 商品当前价格
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, bean.getOriginal_price());
            // 商品原价
            ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), bean.getOriginal_price());

            // 是否显示前缀"起"词
            String str = ("1".equals(bean.getIs_show_qi_word()) ? "起" + "/" : "/") + bean.getUnit();
            // With is_show_qi_word "1" and unit "盒", the tag reads "起/盒"; any other flag gives
            // "/盒".
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, str);

            String activity_type = bean.getActivity_type();
            // 商品原价
            ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), bean.getOriginal_price());
            // 划线处理
            ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
            // Visibility is reset on every bind because a reused holder may still carry the GONE
            // state set for an earlier row by the buy-gift or fallback branch.
            helper.tv_goods_origin_price.setVisibility(View.VISIBLE);
            // 当前价
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, bean.getActivity_price());
            // 处理 显示内容
            String limit_count = ObjectUtils.isNotEmpty(bean.getLimit_count()) ? "限购" + bean.getLimit_count() + "件" : "";
            // A non-empty limit count must parse as a number here. "5" gives "限购5件", while "0" or
            // "0.0" equals zero and becomes "抢购中". An empty count leaves the label blank.
            if (ObjectUtils.isNotEmpty(bean.getLimit_count()) && Double.parseDouble(bean.getLimit_count()) == 0) {
                limit_count = "抢购中";
            }
            ViewSetTextUtils.setTextViewText(helper.tv_activity_value,limit_count);
            helper.ll_activity.setVisibility(View.VISIBLE);
            helper.tv_goods_sales_tag.setVisibility(View.GONE);

            // 活动标签类型
            if ("秒杀".equals(activity_type)) {
                // The three plain promotion types only change the badge text. The activity price,
                // struck-through original price and activity row set above stay as they are.
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
            } else if ("特价".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
            } else if ("一口价".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
            } else if ("买赠".equals(activity_type)) {
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                // Buy-gift rows replace the limit text with the buy and give counts. They show the
                // original price as the current price and hide the struck-through price, so only
                // one price remains.
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买",bean.getActivity_buy_number(),"送",bean.getActivity_give_number());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, bean.getOriginal_price());
                helper.tv_goods_origin_price.setVisibility(View.GONE);
            }else {
                // Any other or null activity type is shown as an ordinary product: the unit tag
                // comes back, the activity row and struck price are hidden, and the original price
                // becomes the current price.
                helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                helper.ll_activity.setVisibility(View.GONE);
                helper.tv_goods_origin_price.setVisibility(View.GONE);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, bean.getOriginal_price());
            }
            // 商品标签
            ViewSetTextUtils.setTextViewText(helper.tv_tips, bean.getProduct_label());

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read back from the adapter at the tapped position, and its product id is
        // handed to the detail screen.
        GoodsModel item = (GoodsModel) adapter.getItem(position);
        GoodsDetailActivity.start(mContext,item.getProduct_id());
    }

    /**
     * Keeps direct references to the row's views, found once per inflated row, so convert does not
     * search the view tree on each bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_goods_pic;
        private TextView tv_goods_title;
        private TextView tv_goods_sales_tag;
        private TextView tv_goods_sales_price;
        private TextView tv_goods_origin_price;
        private TextView tv_tips;
        private TextView tv_goods_sales_num;

        private LinearLayout ll_activity;
        private TextView tv_activity_tag;
        private TextView tv_activity_value;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_goods_pic = (RadiusImageView) itemView.findViewById(R.id.iv_goods_pic);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_goods_sales_tag = (TextView) itemView.findViewById(R.id.tv_goods_sales_tag);
            tv_goods_sales_price = (TextView) itemView.findViewById(R.id.tv_goods_sales_price);
            tv_goods_origin_price = (TextView) itemView.findViewById(R.id.tv_goods_origin_price);
            tv_tips = (TextView) itemView.findViewById(R.id.tv_tips);
            tv_goods_sales_num = (TextView) itemView.findViewById(R.id.tv_goods_sales_num);

            ll_activity = (LinearLayout) itemView.findViewById(R.id.ll_activity);
            tv_activity_tag = (TextView) itemView.findViewById(R.id.tv_activity_tag);
            tv_activity_value = (TextView) itemView.findViewById(R.id.tv_activity_value);

        }
    }

}
