/*
 * Claims and lists platform coupons and loads a related ad list. Unlike the merchant contract,
 * claiming takes a coupon id and an ad id. The list arrives as CouponModel items.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;

import java.util.List;

public interface CouponPlatformContact {

    interface view extends BaseView {
        void getPlatformCouponSuccess(String couponId);
        void getPlatformCouponListSuccess(List<CouponModel> list);

        void getMallAdListSuccess(String couponMerchantAddList, List<AdvertisementModel> list);
    }



    interface presenter extends BasePresenter {
        void getPlatformCoupon(String couponId, String adId);
        void getPlatformCouponList();


        void getMallAdList(String couponMerchantAddList, String code);
    }


}
