/*
 * Serializable coupon record that mixes server fields with client display state. The string fields
 * describe the coupon, its amounts and timing, its scope (product, zone or company) and its
 * issuer. The int and boolean fields track how a list shows the coupon and whether it can be
 * chosen at order confirmation. The scope, countdown and display fields have setters, so they can
 * be changed after loading, while the name, amounts and dates are read-only.
 */
package com.example.yao12345.mvp.data.bean.coupon;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponModel implements Serializable {
    private String coupons_id; //优惠券id
    private String coupons_name;
    private String coupons_status; //未开始/未领取/已领取...
    /**
     * type is a String, so compare it with "1" as text, not as an int.
     */
    private String type; //1 满减 其他 折扣
    private String coupons_type; //1 单品券 2 专区券 其他 全店券
    private String platform; //system 平台券
    /**
     * The amounts and the discount are strings, so they must be parsed before any arithmetic; a
     * null or non-numeric value would fail to parse.
     */
    private String full_amount; //满多少可用
    private String reduce_amount; //减多少
    private String discount; //折扣
    private String valid_date; //领取日期
    private String end_time; //过期时间
    /**
     * Both countdowns are strings of seconds; setBelow_time and setOver_time let the remaining
     * seconds be overwritten after loading.
     */
    private String below_time; //距离开始 S
    private String over_time; //距离结束 S
    private String product_id;
    private String zone_id;
    private String zone_name;
    private String company_id;
    private String company_name;
    private int status; //所在列表的状态
    /**
     * head, show and pause are client-side flags, and each is false until set.
     */
    private boolean head; //分组第一条
    private boolean show; //是否展开使用说明
    private boolean pause; //倒计时结束
    /**
     * These public fields are accessed directly and both default to 0, which means not chosen and
     * not usable until assigned.
     */
    public int choose_status; //确认订单时 1 已选
    public int can_choose;    //确认订单时 1 可用 0 不可用

    public String getCoupons_id() {
        return coupons_id;
    }

    public String getCoupons_name() {
        return coupons_name;
    }

    public String getCoupons_status() {
        return coupons_status;
    }

    public String getType() {
        return type;
    }

    public String getCoupons_type() {
        return coupons_type;
    }

    public void setCoupons_type(String coupons_type) {
        this.coupons_type = coupons_type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getFull_amount() {
        return full_amount;
    }

    public String getReduce_amount() {
        return reduce_amount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getBelow_time() {
        return below_time;
    }

    public void setBelow_time(String below_time) {
        this.below_time = below_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
