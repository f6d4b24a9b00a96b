/*
 * Claims merchant coupons, lists them, and loads a related ad list. Claiming takes a coupon id
 * plus an ad type and code, and the success callback reports back only the coupon id. The full
 * list arrives as CouponMerchantResponse items.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;

import java.util.List;

public interface CouponMerchantContact {

    interface view extends BaseView {
        void getMerchantCouponSuccess(String couponId);
        void getAllMerchantCouponListSuccess(List<CouponMerchantResponse> list);

        void getMallAdListSuccess(String couponMerchantAddList, List<AdvertisementModel> list);
    }

    interface presenter extends BasePresenter {
        void getMerchantCoupon(String couponId, String adType, String code);
        void getAllMerchantCouponList();

        void getMallAdList(String couponMerchantAddList, String code);
    }


}
