/*
 * Holds the full detail of one order as a serializable data object. It carries shop and company
 * identity, the order number and time, the item count, a chain of price totals with reduction
 * names and amounts, the delivery cost, the final and actually paid totals, the ordered goods and
 * a list of invoice name/URL pairs. Most fields are private with a plain get/set pair that stores
 * or returns the value unchanged. The logistics, payment and after-sale fields are public and used
 * directly. Nothing here computes or checks a value, so every total is exactly the text it was
 * given.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

public class OrderDetailInfo implements Serializable{

    /**
     * shop_name : 汽车商店名称
     * shop_person_name : 店主
     * shop_purchase_phone : 采购负责人电话
     * shop_location : 店铺所在地
     * company_id : 入驻企业ID
     * company_name : 入驻企业名称
     * order_number : 订单号
     * order_time : 下单时间
     * product_num_total : 6
     * original_price_total : 20.00
     * activity_reduce_total : 优惠
     * product_reduce_name : 满减
     * product_reduce_total : 50.00
     * zone_reduce_name : 区域满减
     * zone_reduce_total : 5.00
     * company_reduce_name : 商户满减
     * company_reduce_total : 6.00
     * shop_reduce_total : 20.00
     * distribution_cost : 20.00
     * end_price_total : 1000.00
     * remark : 备注
     * status : 状态
     * over_time : 0
     * in_the_province : 1:是本省,2:非本省
     * product_list : 商品列表
     * sys_reduce_name : 平台满减
     * sys_reduce_total : 6.00
     * actual_pay_total : 1234.00
     * electronic_invoice_list : 电子发票列表
     */

    private String shop_name;
    /**
     * The shop fields are plain strings set only through the setters below. Nothing checks them,
     * so null or empty text passes through unchanged.
     */
    private String shop_person_name;
    private String shop_purchase_phone;
    private String shop_location;
    /**
     * company_id is an int here, while the search models keep company ids as strings. A value
     * taken from a search result has to be parsed before it is set or compared here. An unset id
     * reads as 0.
     */
    private int company_id;
    private String company_name;
    private String order_number;
    private String order_time;
    /**
     * product_num_total is an int and defaults to 0 when no value is set.
     */
    private int product_num_total;
    /**
     * Every money amount from here to actual_pay_total is text such as "20.00". Nothing here
     * parses, rounds or checks that the reductions and delivery cost add up to end_price_total, so
     * any sum has to be computed by the caller after parsing each string.
     */
    private String original_price_total;
    private String activity_reduce_total;
    /**
     * Reductions come as name/total pairs for the product, zone, company and system levels.
     * shop_reduce_total has no matching name field.
     */
    private String product_reduce_name;
    private String product_reduce_total;
    private String zone_reduce_name;
    private String zone_reduce_total;
    private String company_reduce_name;
    private String company_reduce_total;
    private String shop_reduce_total;
    private String distribution_cost;
    private String end_price_total;
    private String remark;
    /**
     * status and over_time are kept as raw strings, and no codes are interpreted here.
     */
    private String status;
    private String over_time;
    private String in_the_province;
    private String sys_reduce_name;
    private String sys_reduce_total;
    /**
     * balance_total does not appear in the field notes above, but it has its own getter and setter
     * like the other totals.
     */
    private String balance_total;
    private String actual_pay_total;
    /**
     * Both list getters return the stored list itself, so a change a caller makes to the returned
     * list changes this order. Either list is null until it is set.
     */
    private List<GoodsModel> product_list;
    private List<Electronic_invoice_list> electronic_invoice_list;
    /**
     * The logistics, payment and pause fields are public and have no accessors, so code reads and
     * writes them directly. isPause starts as false.
     */
    public String logistics_name;
    public String logistics_code;
    public String logistics_number;
    public String pay_type;
    public String pay_image;
    public String pay_remark;
    public String pay_status;
    public boolean isPause;
    /**
     * is_show_after_sale is public and also has a getter and setter. A direct write and a setter
     * call change the same value.
     */
    public String is_show_after_sale;

    /**
     * Electronic_invoice_list is a non-static inner class. Each instance keeps a reference to an
     * enclosing OrderDetailInfo and has to be created through one. Java serialization of an
     * invoice entry also writes that outer order, which is why the outer class implementing
     * Serializable matters here.
     */
    public class Electronic_invoice_list implements Serializable{

        private String name;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }



    public String getIs_show_after_sale() {
        return is_show_after_sale;
    }

    public void setIs_show_after_sale(String is_show_after_sale) {
        this.is_show_after_sale = is_show_after_sale;
    }
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_person_name(String shop_person_name) {
        this.shop_person_name = shop_person_name;
    }

    public String getShop_person_name() {
        return shop_person_name;
    }

    public void setShop_purchase_phone(String shop_purchase_phone) {
        this.shop_purchase_phone = shop_purchase_phone;
    }

    public String getShop_purchase_phone() {
        return shop_purchase_phone;
    }

    public void setShop_location(String shop_location) {
        this.shop_location = shop_location;
    }

    public String getShop_location() {
        return shop_location;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setProduct_num_total(int product_num_total) {
        this.product_num_total = product_num_total;
    }

    public int getProduct_num_total() {
        return product_num_total;
    }

    /**
     * The list reference is stored without copying, so later changes to the caller's list show up
     * in this order.
     */
    public void setProduct_list(List<GoodsModel> product_list) {
        this.product_list = product_list;
    }

    public List<GoodsModel> getProduct_list() {
        return product_list;
    }

    public void setOriginal_price_total(String original_price_total) {
        this.original_price_total = original_price_total;
    }

    public String getOriginal_price_total() {
        return original_price_total;
    }

    public void setActivity_reduce_total(String activity_reduce_total) {
        this.activity_reduce_total = activity_reduce_total;
    }

    public String getActivity_reduce_total() {
        return activity_reduce_total;
    }

    public void setProduct_reduce_name(String product_reduce_name) {
        this.product_reduce_name = product_reduce_name;
    }

    public String getProduct_reduce_name() {
        return product_reduce_name;
    }

    public void setProduct_reduce_total(String product_reduce_total) {
        this.product_reduce_total = product_reduce_total;
    }

    public String getProduct_reduce_total() {
        return product_reduce_total;
    }

    public void setZone_reduce_name(String zone_reduce_name) {
        this.zone_reduce_name = zone_reduce_name;
    }

    public String getZone_reduce_name() {
        return zone_reduce_name;
    }

    public void setZone_reduce_total(String zone_reduce_total) {
        this.zone_reduce_total = zone_reduce_total;
    }

    public String getZone_reduce_total() {
        return zone_reduce_total;
    }

    public void setCompany_reduce_name(String company_reduce_name) {
        this.company_reduce_name = company_reduce_name;
    }

    public String getCompany_reduce_name() {
        return company_reduce_name;
    }

    public void setCompany_reduce_total(String company_reduce_total) {
        this.company_reduce_total = company_reduce_total;
    }

    public String getCompany_reduce_total() {
        return company_reduce_total;
    }

    public void setShop_reduce_total(String shop_reduce_total) {
        this.shop_reduce_total = shop_reduce_total;
    }

    public String getShop_reduce_total() {
        return shop_reduce_total;
    }

    public void setDistribution_cost(String distribution_cost) {
        this.distribution_cost = distribution_cost;
    }

    public String getDistribution_cost() {
        return distribution_cost;
    }

    public void setEnd_price_total(String end_price_total) {
        this.end_price_total = end_price_total;
    }

    public String getEnd_price_total() {
        return end_price_total;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setIn_the_province(String in_the_province) {
        this.in_the_province = in_the_province;
    }

    public String getIn_the_province() {
        return in_the_province;
    }

    public void setSys_reduce_name(String sys_reduce_name) {
        this.sys_reduce_name = sys_reduce_name;
    }

    public String getSys_reduce_name() {
        return sys_reduce_name;
    }

    public void setSys_reduce_total(String sys_reduce_total) {
        this.sys_reduce_total = sys_reduce_total;
    }

    public String getSys_reduce_total() {
        return sys_reduce_total;
    }

    public void setBalance_total(String balance_total) {
        this.balance_total = balance_total;
    }

    public String getBalance_total() {
        return balance_total;
    }

    public void setActual_pay_total(String actual_pay_total) {
        this.actual_pay_total = actual_pay_total;
    }

    public String getActual_pay_total() {
        return actual_pay_total;
    }

    public void setElectronic_invoice_list(List<Electronic_invoice_list> electronic_invoice_list) {
        this.electronic_invoice_list = electronic_invoice_list;
    }

    public List<Electronic_invoice_list> getElectronic_invoice_list() {
        return electronic_invoice_list;
    }
}
