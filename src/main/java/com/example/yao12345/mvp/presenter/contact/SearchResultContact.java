/*
 * Contract for combined goods and merchant search results from a request with no arguments. The
 * result type is MessageCenterResponseModel, the same model MessageCenterContact uses.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;

/**
 * 搜索结果
 */
public interface SearchResultContact {
    interface presenter extends BasePresenter {

        /**
         * 商家商品搜索结果
         */
        void getGoodsAndMerchantResult();
    }

    interface view extends BaseView {
        void getGoodsAndMerchantResultSuccess(MessageCenterResponseModel data);
    }
}
