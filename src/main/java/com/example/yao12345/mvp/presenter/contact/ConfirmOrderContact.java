/*
 * Drives the confirm-order screen in five steps: settling the cart, submitting the order, fetching
 * one merchant's coupons, fetching platform coupons, and paying. Settle and submit each report
 * success with a ConfirmOrderModel or failure with an error message. The coupon and pay calls
 * declare only success callbacks. Payment reports a PayOrderSuccessBean.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.coupon.ConfirmOrderCoupon;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.data.bean.order.PayOrderSuccessBean;

public interface ConfirmOrderContact {

    interface view extends BaseView {
        /**
         * The parameter named dialog is typed ConfirmOrderModel, and it carries the settled order.
         */
        void settleOrdersuccess(ConfirmOrderModel dialog);

        void settleOrderfailed(String errorMsg);

        void submitOrdersuccess(ConfirmOrderModel dialog);

        void submitOrderfailed(String errorMsg);

        /**
         * Merchant and platform coupon results share the ConfirmOrderCoupon type but arrive
         * through separate callbacks.
         */
        void getOneMerchantCouponSuccess(ConfirmOrderCoupon bean);

        void getSysSuccess(ConfirmOrderCoupon sysSuccess);

        void payOrderSuccess(PayOrderSuccessBean bean);
    }


    interface presenter extends BasePresenter {
        /**
         * 结算
         * @param cartIds eg: 购物车ID,购物车ID,购物车ID
         * @param companyId
         */
        void settleOrder(String cartIds, String companyId);

        /**
         * 提交订单
         * @param company_id
         * @param goodsId
         * @param goodsNum
         * @param deliveryWay
         * @param shop_id
         * @param memo
         * @param is_save
         */
        void submitOrder(String company_id, String goodsId, String goodsNum, String deliveryWay, String shop_id, String memo, String is_save);

        /**
         * 获取某个商家的优惠券
         * @param company_id
         */
        void getOneMerchantCoupons(String company_id);

        /*
        获取平台优惠券
         */
        void getSysCoupons();

        /**
         * All six arguments are strings, and nothing here says which may be empty. There is no
         * failure callback for payment in this interface.
         */
        void payOrder(String shop_id, String order_number, String pay_type, String usecent, String end_coupon, String company_id_coupon);
    }


}
