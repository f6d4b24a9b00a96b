/*
 * Reports coupons by take status in four CouponModel lists: can get, already got, used and
 * overdue. It has the same three lists as ConfirmOrderCoupon plus overdue_list, but it is a
 * separate type, so moving values between the two means copying the lists across. Each list is
 * null until its setter runs and is stored by reference.
 */
package com.example.yao12345.mvp.data.bean.coupon;

import java.util.List;

/**
 * 描    述：优惠券领取状态响应model
 */

public class CouponTakeStatusResponseModel {

    private List<CouponModel> can_get_list;
    private List<CouponModel> had_get_list;
    private List<CouponModel> had_use_list;
    private List<CouponModel> overdue_list;

    public List<CouponModel> getCan_get_list() {
        return can_get_list;
    }

    public void setCan_get_list(List<CouponModel> can_get_list) {
        this.can_get_list = can_get_list;
    }

    public List<CouponModel> getHad_get_list() {
        return had_get_list;
    }

    public void setHad_get_list(List<CouponModel> had_get_list) {
        this.had_get_list = had_get_list;
    }

    public List<CouponModel> getHad_use_list() {
        return had_use_list;
    }

    public void setHad_use_list(List<CouponModel> had_use_list) {
        this.had_use_list = had_use_list;
    }

    public List<CouponModel> getOverdue_list() {
        return overdue_list;
    }

    public void setOverdue_list(List<CouponModel> overdue_list) {
        this.overdue_list = overdue_list;
    }
}
