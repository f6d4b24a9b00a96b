/*
 * Holds one advertisement or message entry as string fields: images, title and content, a read
 * flag, and the target fields used for navigation. Serializable lets an entry be put into an
 * Intent or Bundle as a whole.
 */
package com.example.yao12345.mvp.data.bean;

import java.io.Serializable;

/**
 * 广告 / 消息条目：图片、标题内容、已读标记，以及 AssistUtils 跳转用的目标字段
 */
public class AdvertisementModel implements Serializable {
    private String img_app;   //广告图(app)
    private String img;       //消息图片
    private String title;
    private String content;
    private String brief;     //简介
    private String time;
    /**
     * Kept as a string, so callers compare it with "1" rather than a number.
     */
    private String is_read;   //1 已读
    private String msg_id;
    private String url_type;  //跳转类型
    /**
     * System zone and company zone targets each come as an id, name and type triple.
     */
    private String sys_zone_id;
    private String sys_zone_name;
    private String sys_zone_type;
    private String company_zone_id;
    private String company_zone_name;
    private String company_zone_type;
    private String company_id;
    private String product_id;
    /**
     * Order and return numbers are strings, so any leading zeros are kept.
     */
    private String order_number;
    private String return_number;
    private String search;
    private String wx_shop_id;
    private String wx_kf_id_url;
    private String shop_id;
    private String prompt;    //不跳转时的提示

    public String getImg_app() {
        return img_app;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBrief() {
        return brief;
    }

    public String getTime() {
        return time;
    }

    public String getIs_read() {
        return is_read;
    }

    /**
     * The only setter: every other field can only be read through the shown methods.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getSys_zone_id() {
        return sys_zone_id;
    }

    public String getSys_zone_name() {
        return sys_zone_name;
    }

    public String getSys_zone_type() {
        return sys_zone_type;
    }

    public String getCompany_zone_id() {
        return company_zone_id;
    }

    public String getCompany_zone_name() {
        return company_zone_name;
    }

    public String getCompany_zone_type() {
        return company_zone_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getReturn_number() {
        return return_number;
    }

    public String getSearch() {
        return search;
    }

    public String getWx_shop_id() {
        return wx_shop_id;
    }

    public String getWx_kf_id_url() {
        return wx_kf_id_url;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getPrompt() {
        return prompt;
    }
}
