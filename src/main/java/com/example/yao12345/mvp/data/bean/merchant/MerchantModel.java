/*
 * Serializable merchant profile holding store identity, images, labels, notice, introduction,
 * licences, services, contact numbers, chat identifiers and a product list. Every field has only a
 * getter, so the object is read-only through this API and must be filled from outside these
 * methods. Multi-valued data come in two shapes: label is one comma-separated string, whereas
 * activity tags, licence images and phone numbers are lists.
 */
package com.example.yao12345.mvp.data.bean.merchant;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商家
 */
public class MerchantModel implements Serializable {
    private String company_id;
    private String short_name; //商家简称
    private String symbol; //logo
    private String background; //店铺背景图
    /**
     * Split this string on commas to get separate labels, and check it for null first, since
     * nothing here sets a default.
     */
    private String label; //标签，逗号分隔
    private String product_number; //在售商品数
    private List<String> activity_tag; //活动标签
    private String notice_title; //公告标题
    private String notice_content; //公告内容
    /**
     * The value is HTML markup, so it needs an HTML-aware view rather than plain text display.
     */
    private String company_info; //商家介绍(html)
    private List<String> license_list; //资质图片
    private List<CompanyService> company_service;
    /**
     * This is a list, so a merchant may have several numbers, and like every field here it is null
     * until assigned.
     */
    private List<String> customer_phone; //客服电话
    private String wx_shop_id;
    private String wx_kf_id_url;
    private List<GoodsModel> product_list;

    public String getCompany_id() {
        return company_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getBackground() {
        return background;
    }

    public String getLabel() {
        return label;
    }

    public String getProduct_number() {
        return product_number;
    }

    public List<String> getActivity_tag() {
        return activity_tag;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public String getCompany_info() {
        return company_info;
    }

    public List<String> getLicense_list() {
        return license_list;
    }

    public List<CompanyService> getCompany_service() {
        return company_service;
    }

    public List<String> getCustomer_phone() {
        return customer_phone;
    }

    public String getWx_shop_id() {
        return wx_shop_id;
    }

    public String getWx_kf_id_url() {
        return wx_kf_id_url;
    }

    public List<GoodsModel> getProduct_list() {
        return product_list;
    }

    /**
     * 商家服务：标题 + 内容
     */
    public static class CompanyService implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
