/*
 * Carries the page addresses, one String per destination. Private fields with no setters or
 * constructor mean only reflection, such as a JSON parser, can fill them. Any address the source
 * omits stays null.
 */
package com.welbetix.public_library.mvp.data.bean;

/**
 * H5 / 小程序页面地址
 */
public class SmallProgramUrlModel {

    private String home;
    private String servicePlanRecommend;
    private String mall;
    private String goodsDetail;
    private String voucherCenter;
    private String reservation;
    private String offerPay;
    private String serviceList;

    public String getHome() {
        return home;
    }

    public String getServicePlanRecommend() {
        return servicePlanRecommend;
    }

    public String getMall() {
        return mall;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public String getVoucherCenter() {
        return voucherCenter;
    }

    public String getReservation() {
        return reservation;
    }

    public String getOfferPay() {
        return offerPay;
    }

    public String getServiceList() {
        return serviceList;
    }
}
