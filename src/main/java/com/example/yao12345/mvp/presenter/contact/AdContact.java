/*
 * Defines the view/presenter pair for loading mall ads. The presenter is asked with a type and a
 * code. The view's success callback receives a type string together with the ad list, so results
 * can be told apart by type.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

import java.util.List;

public interface AdContact {

    interface view extends BaseView {
        /**
         * 新用户引导广告列表
         * @param type
         * @param newUserAdList
         */
        void getMallAdListSuccess(String type, List<AdvertisementModel> newUserAdList);
    }


    interface presenter extends BasePresenter {
        /**
         * 新用户引导广告列表
         * @param type banner、newUserGuideAd
         * @param code
         */
        void getMallAdList(String type, String code);
    }


}
