/*
 * Contract for a store's goods page with two requests: the store's sort categories, and a paged
 * goods list filtered by sort_id and store_id.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;

import java.util.List;

/**
 * 商家列表 -- 商品列表
 */
public interface MerchantGoodsContact {

    interface presenter extends BasePresenter {
        void getMerchantGoodsSortList(String store_id);

        /**
         * Paging values are passed as strings, and results arrive as GoodsModel items in
         * getMerchantGoodsValueListSuccess.
         */
        void getMerchantGoodsValueList(String sort_id, String store_id, String page_index, String page_size);

    }

    interface view extends BaseView {

        void getMerchantGoodsSortListSuccess(List<MerchantGoodsSortModel> data);

        void getMerchantGoodsValueListSuccess(List<GoodsModel> data);

    }


}
