/*
 * Sorts a user's received coupons into three lists: usable, used and overdue. Each list holds
 * CouponResponseModel wrappers rather than bare CouponModel objects, so reading a coupon takes a
 * getCoupons_info call on each element. All three lists are null until their setters run.
 */
package com.example.yao12345.mvp.data.bean.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 描    述：领取的优惠卷
 */
public class CouponMineResponseModel implements Serializable {

    private List<CouponResponseModel> can_use_list;
    private List<CouponResponseModel> had_use_list;
    private List<CouponResponseModel> overdue_list;

    public List<CouponResponseModel> getCan_use_list() {
        return can_use_list;
    }

    public void setCan_use_list(List<CouponResponseModel> can_use_list) {
        this.can_use_list = can_use_list;
    }

    public List<CouponResponseModel> getHad_use_list() {
        return had_use_list;
    }

    public void setHad_use_list(List<CouponResponseModel> had_use_list) {
        this.had_use_list = had_use_list;
    }

    public List<CouponResponseModel> getOverdue_list() {
        return overdue_list;
    }

    public void setOverdue_list(List<CouponResponseModel> overdue_list) {
        this.overdue_list = overdue_list;
    }

    /**
     * Static nested, so it can be built without an outer instance; it pairs a platform String with
     * the coupon it wraps, and coupons_info stays null if never set.
     */
    public static class CouponResponseModel implements Serializable {
        private String platform;
        private CouponModel coupons_info;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public CouponModel getCoupons_info() {
            return coupons_info;
        }

        public void setCoupons_info(CouponModel coupons_info) {
            this.coupons_info = coupons_info;
        }
    }
}
