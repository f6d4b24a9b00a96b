/*
 * Binds one merchant card per MerchantModel: logo, discount and label tag rows, name, on-sale
 * count, notice, and a nested horizontal strip of its products. convert fills the card and hands
 * the product list to setChildRecyclerView. That method reuses the recycled inner RecyclerView's
 * divider and layout manager but swaps in a new adapter and scroll listener on each bind. Two
 * paths open MerChantGoodsActivity with the merchant's company id: tapping the card, or letting
 * the product strip come to rest at its right end. ViewHolder looks up the card's views once per
 * inflated row.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsGNAdapter;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.List;

public class MerchantAdapter extends BaseQuickAdapter<MerchantModel, MerchantAdapter.ViewHolder> {


    public MerchantAdapter() {
        super(R.layout.item_merchant);
    }

    @Override
    protected void convert(ViewHolder helper, MerchantModel item) {
        // A null item returns without touching the views, so a recycled card keeps whatever the
        // previous merchant bound into it.
        if (item != null) {
            GlideImgManager.glideLoader(mContext,
                    item.getSymbol(),
                    helper.iv_merchant_logo);//原图

            String label = item.getLabel();
            // Discount tags are set for every item. The label string is split into a list only
            // when it is non-empty; otherwise the tag row is cleared so a reused card does not
            // keep another merchant's labels.
            AssistUtils.setDiscountTag(mContext,helper.fl_discount_tag,item.getActivity_tag());
            if (ObjectUtils.isNotEmpty(label)){
                List<String> list = AssistUtils.stringToList(label);
                AssistUtils.setOtherTag(mContext,helper.fl_other_tag,list);
            } else {
                helper.fl_other_tag.removeAllViews();
            }



            ViewSetTextUtils.setTextViewText(helper.tv_merchant_name,item.getShort_name());//商家名称
            ViewSetTextUtils.setTextViewText(helper.tv_sales_num,"在售商品：",item.getProduct_number());//在售商品数量
            ViewSetTextUtils.setTextViewText(helper.tv_notice,"公告：",item.getNotice_title());//商家公告
            List<GoodsModel> product_list = item.getProduct_list();//商品列表
            // With no products the strip's scroll listener and adapter are removed, so a reused
            // card neither shows the previous merchant's goods nor jumps with the old company id
            // when scrolled.
            if (ObjectUtils.isNotEmpty(product_list)) {
                setChildRecyclerView(helper.rv_merchant_goods,item.getCompany_id(),product_list);//内嵌横向RecyclerView
            } else {
                helper.rv_merchant_goods.clearOnScrollListeners();
                helper.rv_merchant_goods.setAdapter(null);
            }
            // A new listener is set on every bind, replacing the old one, and captures this item
            // so the tap uses its company id.
            helper.ll_merchant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转商家商品列表
                    MerChantGoodsActivity.start(mContext,item.getCompany_id());
                }
            });
        }
    }

    //商品RecyclerView
    private void setChildRecyclerView(RecyclerView rv_commodity, final String merchantId, List<GoodsModel> list) {
        // A fresh adapter replaces the one from any earlier bind; the list is only handed to it at
        // the end, after the scroll listener is in place.
        final CommonGoodsGNAdapter mAdapter = new CommonGoodsGNAdapter();
        rv_commodity.setAdapter(mAdapter);
        //布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //分割线 只在首次绑定时添加
        int itemDecorationCount = rv_commodity.getItemDecorationCount();
        // An item decoration count of zero marks a strip that has never been bound. Only then is
        // the animator turned off, the 10dp white divider added and the horizontal layout manager
        // attached. On later binds the layout manager built above is dropped, and without this
        // check one more divider would be stacked on every rebind.
        if(itemDecorationCount == 0){
            rv_commodity.setItemAnimator(null);//关闭默认的加载动画
            rv_commodity.addItemDecoration(
                    new ColorDividerDecoration(0, Color.parseColor("#ffffff"), DensityUtils.dp2px(mContext, 10), 1));
            rv_commodity.setLayoutManager(linearLayoutManager);
        }
        //复用时移除旧的滑动监听
        rv_commodity.clearOnScrollListeners();
        rv_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 checks rightward scrolling for a horizontal list. When a scroll
                    // settles and no more content lies to the right, the merchant's goods list
                    // opens.
                    if (!recyclerView.canScrollHorizontally(1)) {
                        //滑动到了最右端
                        //跳转商家商品列表
                        MerChantGoodsActivity.start(mContext,merchantId);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mAdapter.setNewData(list);
    }

    public static class ViewHolder extends BaseViewHolder{

        private LinearLayout ll_merchant;
        private RadiusImageView iv_merchant_logo;
        private TextView tv_merchant_name;
        private TextView tv_sales_num;
        private TextView tv_notice;
        private RecyclerView rv_merchant_goods;
        private FluidLayout fl_other_tag;
        private FluidLayout fl_discount_tag;

        public ViewHolder(View view) {
            super(view);

            this.ll_merchant = (LinearLayout) view.findViewById(R.id.ll_merchant);
            this.iv_merchant_logo = (RadiusImageView) view.findViewById(R.id.iv_merchant_logo);
            this.tv_merchant_name = (TextView) view.findViewById(R.id.tv_merchant_name);
            this.tv_sales_num = (TextView) view.findViewById(R.id.tv_sales_num);
            this.tv_notice = (TextView) view.findViewById(R.id.tv_notice);
            this.rv_merchant_goods = (RecyclerView) view.findViewById(R.id.rv_merchant_goods);
            this.fl_other_tag = (FluidLayout) view.findViewById(R.id.fl_other_tag);
            this.fl_discount_tag = (FluidLayout) view.findViewById(R.id.fl_discount_tag);
        }
    }
}
