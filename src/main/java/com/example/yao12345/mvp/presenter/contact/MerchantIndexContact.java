/*
 * Contract for a store's recommendation page: an unpaged list of MerchantActivityResponseModel
 * items and a paged recommended goods list, both scoped by store_id.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantActivityResponseModel;

import java.util.List;

/**
 * 商家列表 -- 为您推荐
 */
public interface MerchantIndexContact {

    interface presenter extends BasePresenter {
        void getMerchantIndexProductList(String store_id);

        /**
         * Only this request is paged, and page_index and page_size are strings; its goods arrive
         * in getMerchantRecommendListSuccess.
         */
        void getMerchantRecommendList(String store_id, String page_index, String page_size);
    }

    interface view extends BaseView {
        void getMerchantIndexProductListSuccess(List<MerchantActivityResponseModel> data);

        void getMerchantRecommendListSuccess(List<GoodsModel> data);

    }


}
