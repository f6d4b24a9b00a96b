/*
 * MVP contract for search results that can be goods or merchants. The presenter offers two calls
 * with identical string parameters. The view has one success method for each call, receiving
 * either a SearchGoodsResultModel or a MerchantSearchResponseModel.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.merchant.MerchantSearchResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;

/**
 * 搜索结果列表：商品、商家
 */
public interface SearchResultListContact {
    interface presenter extends BasePresenter {
        /**
         * Its parameters match the merchant call one for one; unlike the zone and category calls,
         * no zone or category id follows search_type.
         */
        void getSearchGoodsResultList(String search_type, String page, String limit, String search, String price_order,
                                      String sold_number_order, String min_price, String max_price, String activity_type, String stock_status,
                                      String product_enterprise, String company_ids);

        /**
         * Its result arrives through getSearchMerchantResultListSuccess, apart from the goods
         * result, so a view can handle the two kinds separately.
         */
        void getSearchMerchantResultList(String search_type, String page, String limit, String search, String price_order,
                                         String sold_number_order, String min_price, String max_price, String activity_type, String stock_status,
                                         String product_enterprise, String company_ids);
    }

    interface view extends BaseView {
        void getSearchGoodsResultListSuccess(SearchGoodsResultModel model);

        void getSearchMerchantResultListSuccess(MerchantSearchResponseModel model);
    }
}
