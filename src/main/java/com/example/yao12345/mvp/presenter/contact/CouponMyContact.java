/*
 * Fetches the user's own coupons filtered by a status string. The result comes back as one
 * CouponMineResponseModel rather than a list.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.coupon.CouponMineResponseModel;

public interface CouponMyContact {

    interface view extends BaseView {
        void getMineCouponListSuccess(CouponMineResponseModel response);


    }


    interface presenter extends BasePresenter {
        void getMineCouponList(String status);

    }


}
