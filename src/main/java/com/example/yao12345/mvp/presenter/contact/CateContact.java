/*
 * Loads the system category list and a set of category ads. The two requests are independent
 * presenter calls, and each is answered by its own view callback. The ad callback receives a type
 * string along with the list.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;

import java.util.List;

public interface CateContact {

    interface view extends BaseView {
        void getSystemCateListSuccess(List<SystemCateBean> list);

        void getMallAdListSuccess(String type,List<AdvertisementModel> systemCateAdList);
    }


    interface presenter extends BasePresenter {
        void getSystemCateList();

        void getMallAdList(String type, String code);
    }


}
