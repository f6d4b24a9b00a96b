/*
 * The view adds nothing beyond BaseView. The presenter takes a Context on every call instead of
 * holding one, and it handles one AdvertisementModel whose type values are listed in the existing
 * comment.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.content.Context;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

public interface ClickAdvertisementHandleContact {

    interface view extends BaseView {
    }


    interface presenter extends BasePresenter {
        /**
         * @param advertisement 广告，广告类型：
         *                          1=跳转产品详情页
         *                          2=跳转外链
         *                          3=特定入驻商商品列表
         *                          4=类目详情页
         */
        void clickAdvertisementHandle(Context context, AdvertisementModel advertisement);
    }

}
