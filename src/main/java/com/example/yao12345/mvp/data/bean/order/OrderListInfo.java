/*
 * Serializable summary of one order for a list row. It holds the order number, merchant, totals
 * and after-sale flag. It also holds a product list of covers and quantities, electronic invoices
 * of names and addresses, and the payment status. All private fields are read-only through
 * getters; only pay_status is public and writable.
 */
package com.example.yao12345.mvp.data.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表的一行（商品只带封面和数量，和订单详情 OrderDetailInfo 的 product_list 不同）
 */
public class OrderListInfo implements Serializable {
    private String order_number;
    private String company_name;
    /**
     * The totals are strings, so formatting them or doing arithmetic needs parsing first.
     */
    private String product_num_total;
    private String end_price_total;
    /**
     * Compare this flag with "1" as a string.
     */
    private String is_show_after_sale; //1 可申请售后
    private List<Product_list> product_list;
    private List<Electronic_invoice_list> electronic_invoice_list;
    /**
     * This public field is read and written directly; it has no getter.
     */
    public String pay_status; //支付状态

    public String getOrder_number() {
        return order_number;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getProduct_num_total() {
        return product_num_total;
    }

    public String getEnd_price_total() {
        return end_price_total;
    }

    public String getIs_show_after_sale() {
        return is_show_after_sale;
    }

    public List<Product_list> getProduct_list() {
        return product_list;
    }

    public List<Electronic_invoice_list> getElectronic_invoice_list() {
        return electronic_invoice_list;
    }

    /**
     * 订单内商品：封面 + 购买数量
     */
    public static class Product_list implements Serializable {
        private String cover_img;
        private String buy_number;

        public String getCover_img() {
            return cover_img;
        }

        public String getBuy_number() {
            return buy_number;
        }
    }

    /**
     * 电子发票：文件名 + 地址
     */
    public static class Electronic_invoice_list implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
