/*
 * Pairs one company, identified by a String company_id and a short_name, with its list of
 * CouponModel coupons. The list is null until set, so callers must check it before iterating.
 */
package com.example.yao12345.mvp.data.bean.coupon;

import java.util.List;

public class CouponMerchantResponse {
    private String company_id;
    private String short_name;
    private List<CouponModel> coupons_list;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public List<CouponModel> getCoupons_list() {
        return coupons_list;
    }

    public void setCoupons_list(List<CouponModel> coupons_list) {
        this.coupons_list = coupons_list;
    }
}
