/*
 * MVP contract for a platform zone product list: the presenter sends search type, zone id, paging,
 * sort, price and filter strings, and the view receives a SearchGoodsResultModel, the same result
 * type as the category list.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;

/**
 * 平台专区商品列表
 */
public interface GoodsPlatformContact {
    interface presenter extends BasePresenter {
        /**
         * Uses the same argument order as the category list call, with zone_id in place of
         * product_type_id.
         */
        void getGoodsPlatformList(String search_type, String zone_id, String page, String limit, String search,
                                  String price_order, String sold_number_order, String min_price, String max_price,
                                  String activity_type, String stock_status, String product_enterprise, String company_ids);
    }

    interface view extends BaseView {
        void getGoodsPlatformListSuccess(SearchGoodsResultModel model);
    }
}
