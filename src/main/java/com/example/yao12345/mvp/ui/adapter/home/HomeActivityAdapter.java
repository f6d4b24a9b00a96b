/*
 * Renders the home page's recommendation sections. Each ActivityResponseModel becomes a row with a
 * title, a horizontal nested list of at most eight goods, and a "more" link. Rows of view type 1
 * use the common layout with a HomeGoodsGNAdapter; rows of type 2 use the activity layout with a
 * HomeGoodsTimeLimitAdapter. Three settings, shared by all rows and set through the setters,
 * control two behaviors: whether reaching the right end of a common list opens the merchant goods
 * screen, and whether "more" opens platform or merchant pages.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantCommonLActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：首页推荐横向列表</p>
 */
public class HomeActivityAdapter extends BaseMultiItemQuickAdapter<ActivityResponseModel, BaseViewHolder> {
    /**
     * Read when a row is bound, so changing it only affects rows bound afterwards.
     */
    private boolean isScroll = false; // 滑到最右端时是否跳转商家商品页
    /**
     * Read when "more" is clicked, not at bind time. A value of 1 opens the platform pages; every
     * other value opens the merchant pages with merchantId.
     */
    private int type = 1; // 1 平台 2 商家
    /**
     * Passed to the merchant pages as it is, and stays null until setMerchantId is called.
     */
    private String merchantId;

    public HomeActivityAdapter(List<ActivityResponseModel> data) {
        super(data);
        // Item types 1 and 2 map to the two row layouts, and the switch in convert keys on the
        // same numbers.
        addItemType(1, R.layout.item_home_activity_type_common);
        addItemType(2, R.layout.item_home_activity_type_activity);
    }

    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }


    @Override
    public void setNewData(List<ActivityResponseModel> newData) {
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityResponseModel item) {
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        List<GoodsResponseModel> product_list = item.getProduct_list();
        List<GoodsModel> goodsModels = new ArrayList<>();
        // Each product entry is unwrapped to its product_info, so the nested adapters receive
        // GoodsModel objects. With no entries, the list stays empty.
        if (ObjectUtils.isNotEmpty(product_list) && product_list.size() > 0) {
            for (GoodsResponseModel goodsResponse : product_list) {
                goodsModels.add(goodsResponse.getProduct_info());
            }
        }
        // 最多显示8个商品
        if (ObjectUtils.isNotEmpty(goodsModels) && goodsModels.size() > 8) {
            // With 12 products, subList(0, 8) keeps the first eight as a view of the same list
            // rather than a copy.
            goodsModels = goodsModels.subList(0, 8);
        }

        TextView tv_more = helper.getView(R.id.tv_more);

        switch (helper.getItemViewType()) {
            case 1:
                HomeGoodsGNAdapter adapterG = new HomeGoodsGNAdapter();
                rv_goods.setAdapter(adapterG);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The layout manager and the null item animator are applied only while the nested
                // list has no item decorations.
                if (rv_goods.getItemDecorationCount() == 0) {
                    rv_goods.setItemAnimator(null);
                    rv_goods.setLayoutManager(layoutManager);
                }

                // Removing earlier listeners first stops a reused row from gaining one more
                // end-of-list listener on each bind.
                rv_goods.clearOnScrollListeners();
                if (isScroll) {
                    rv_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Direction 1 tests the right edge. Once scrolling stops and the
                                // list cannot move further right, the merchant goods screen opens
                                // with an empty string argument.
                                if (!recyclerView.canScrollHorizontally(1)) {  // 已滑到最右端
                                    MerChantGoodsActivity.start(mContext, "");
                                }
                            }
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    });
                }

                adapterG.setNewData(goodsModels);
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole section model is passed along, not the trimmed eight-item
                        // goods list.
                        if (type == 1) {
                            GoodsPlatformCommonLActivity.start(mContext, item);
                        } else {
                            GoodsMerchantCommonLActivity.start(mContext, merchantId, item);
                        }
                    }
                });
                break;
            case 2:
                // Type 2 rows get no scroll listener; only the adapter, layout manager and "more"
                // target differ from type 1.
                HomeGoodsTimeLimitAdapter adapterT = new HomeGoodsTimeLimitAdapter();
                rv_goods.setAdapter(adapterT);
                LinearLayoutManager layoutManagerT = new LinearLayoutManager(mContext);
                layoutManagerT.setOrientation(LinearLayoutManager.HORIZONTAL);
                if (rv_goods.getItemDecorationCount() == 0) {
                    rv_goods.setItemAnimator(null);
                    rv_goods.setLayoutManager(layoutManagerT);
                }
                adapterT.setNewData(goodsModels);

                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 1) {
                            GoodsPlatformActivityGActivity.start(mContext, item);
                        } else {
                            GoodsMerchantActivityGActivity.start(mContext, merchantId, item);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
