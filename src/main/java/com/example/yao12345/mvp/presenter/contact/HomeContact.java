/*
 * Declares the home screen's request and callback pairs: the nested presenter asks for headline
 * messages, zone products, a paged recommendation list, unread status and ads, and the nested view
 * takes each result. Every request has a view callback with a matching name.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageReadStatusModel;

import java.util.List;

public interface HomeContact {
    interface presenter extends BasePresenter {
        /**
         * Paging values are passed as strings, not ints.
         */
        void getMessageMallHeadLineList(String page_index, String page_size);

        /**
         * 专区商品
         */
        void getSystemZoneProductList();

        /**
         * 好货推荐列表
         */
        void getMallHaoHuoRecommendList(String page_index, String page_size);

        /**
         * 未读消息列表
         */
        void getMessageReadStatus();

        /**
         * 首页广告列表
         */
        void getMallAdList(String goods_id, String ad_type);
    }

    interface view extends BaseView {
        void getMessageMallHeadLineSuccess(List<AdvertisementModel> data);

        void getSystemZoneProductListSuccess(List<ActivityResponseModel> data);

        void getMallHaoHuoRecommendListSuccess(List<HomeGoodsResponseModel> data);

        void getMessageReadStatusSuccess(MessageReadStatusModel data);

        /**
         * Takes goods_id alongside the ad list, matching the first argument of getMallAdList.
         */
        void getMallAdListSuccess(String goods_id, List<AdvertisementModel> data);
    }
}
