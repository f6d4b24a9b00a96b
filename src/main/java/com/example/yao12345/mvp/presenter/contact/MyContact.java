/*
 * Contract for the personal page: user profile, order status counts and ads, each answered by a
 * view callback with a matching name.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.MyOrderCountModel;

import java.util.List;

public interface MyContact {
    interface presenter extends BasePresenter {
        /**
         * 获取用户信息
         */
        void getUserInfo();

        /**
         * Takes no arguments, and its result is a list of MyOrderCountModel entries.
         */
        void orderStatusList();

        /**
         * 我的广告列表
         */
        void getMallAdList(String goods_id, String ad_type);
    }

    interface view extends BaseView {
        void getUserInfoSuccess(UserModel data);

        void orderStatusListSuccess(List<MyOrderCountModel> data);

        void getMallAdListSuccess(String goods_id, List<AdvertisementModel> data);
    }
}
