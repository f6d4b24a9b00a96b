/*
 * Lists merchants page by page. page and page_rows go to the presenter as strings, and the
 * merchant list comes back through getMerchantListSuccess.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

import java.util.List;

public interface AllMerchantContact {

    interface view extends BaseView {
        void getMerchantListSuccess(List<MerchantModel> list);
    }


    interface presenter extends BasePresenter {
        void getMerchantList(String page, String page_rows);
    }


}
