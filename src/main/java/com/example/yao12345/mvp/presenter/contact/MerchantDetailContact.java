/*
 * Contract for the merchant detail screen: store info, the store's coupon list, claiming all
 * coupons or one coupon, and ads, each with a matching view callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponTakeStatusResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

import java.util.List;

/**
 * 商家详情
 */
public interface MerchantDetailContact {

    interface presenter extends BasePresenter {


        /**
         * 获取门店信息
         *
         * @param store_id
         */
        void getMerchantDetailInfo(String store_id);

        void getCouponListForMerchant(String store_id);

        /**
         * Its success callback receives a coupon_id rather than the store_id passed in.
         */
        void getAllGoodsCoupon(String store_id);

        /**
         * Claims one coupon, and the callback gets only a message string, not the coupon or goods
         * identifiers.
         */
        void getGoodsCoupon(String goods_id, String coupon_id, String store_id);

        void getMallAdList(String goods_id, String ad_type);

    }

    interface view extends BaseView {


        void getMerchantDetailInfoSuccess(MerchantModel data);

        void getCouponListForMerchantSuccess(CouponTakeStatusResponseModel data);

        void getAllGoodsCouponSuccess(String coupon_id);

        void getGoodsCouponSuccess(String message);

        void getMallAdListSuccess(String goods_id,List<AdvertisementModel> data);

    }


}
