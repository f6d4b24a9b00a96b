/*
 * Groups the coupons shown on the order confirmation page into three CouponModel lists, one per
 * state. None is initialized, so each getter returns null until its setter runs, and setters store
 * the given list without copying.
 */
package com.example.yao12345.mvp.data.bean.coupon;

import java.util.List;

/**
 * 确认订单页优惠券model
 */

public class ConfirmOrderCoupon {
    private List<CouponModel> can_get_list;
    private List<CouponModel> had_get_list;
    private List<CouponModel> had_use_list;

    public void setCan_get_list(List<CouponModel> can_get_list) {
        this.can_get_list = can_get_list;
    }

    public List<CouponModel> getCan_get_list() {
        return can_get_list;
    }

    public void setHad_get_list(List<CouponModel> had_get_list) {
        this.had_get_list = had_get_list;
    }

    public List<CouponModel> getHad_get_list() {
        return had_get_list;
    }

    public void setHad_use_list(List<CouponModel> had_use_list) {
        this.had_use_list = had_use_list;
    }

    public List<CouponModel> getHad_use_list() {
        return had_use_list;
    }
}
