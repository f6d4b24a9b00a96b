/*
 * MVP contract for a merchant's zone product list. It is filtered and paged like the other list
 * contracts, but it is keyed by companyId and zoneId and answered with a
 * SearchMerchantGoodsResponseResultModel.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.search.SearchMerchantGoodsResponseResultModel;

/**
 * 商家专区商品列表
 */
public interface GoodsMerchantContact {
    interface presenter extends BasePresenter {
        /**
         * The eleven strings after the two ids follow the same order as in the platform and
         * category contracts, even though they are named in camelCase.
         */
        void getGoodsMerchantList(String companyId, String zoneId, String page, String limit, String search,
                                  String priceOrder, String soldNumberOrder, String minPrice, String maxPrice,
                                  String activityType, String stockStatus, String productEnterprise, String companyIds);
    }

    interface view extends BaseView {
        void getGoodsMerchantListSuccess(SearchMerchantGoodsResponseResultModel model);
    }
}
