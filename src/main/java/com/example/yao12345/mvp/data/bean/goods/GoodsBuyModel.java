/*
 * Holds the data for one purchase request: a shop id, the products with their specification and
 * quantity, remarks and coupon choices keyed by company, plus system coupon ids, a balance flag
 * and a best-coupon id. The three nested classes are plain value holders that fill the outer
 * lists. Every value, quantities included, is kept as a String, and no accessor checks, converts
 * or defaults anything, so any getter may return null.
 */
package com.example.yao12345.mvp.data.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the elements of product_info, remark and coupons_ids, so
 * each nested class must stay Serializable and the List instances passed to the setters must be
 * serializable too, or writing the object throws NotSerializableException.
 */
public class GoodsBuyModel implements Serializable {
    private String                    shop_id;//购物车id
    private List<ProductInfoModel>    product_info;
    private List<RemarkModel>         remark;//备注
    private List<CouponsModel>        coupons_ids;//优惠券
    /**
     * Unlike coupons_ids, which groups choices per company in CouponsModel entries, the system
     * coupon ids are held in a single String.
     */
    private String                    sys_coupons_ids;//系统优惠券id
    /**
     * Kept as text, so callers compare it with "0" or "1" as strings; a field that was never set
     * stays null, which matches neither value.
     */
    private String                    is_use_balance;//是否用余额 0否 1是

    private String recent_coupons_id;//最佳优惠券id

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public List<ProductInfoModel> getProduct_info() {
        return product_info;
    }

    public void setProduct_info(List<ProductInfoModel> product_info) {
        this.product_info = product_info;
    }

    public List<RemarkModel> getRemark() {
        return remark;
    }

    public void setRemark(List<RemarkModel> remark) {
        this.remark = remark;
    }

    public List<CouponsModel> getCoupons_ids() {
        return coupons_ids;
    }

    public void setCoupons_ids(List<CouponsModel> coupons_ids) {
        this.coupons_ids = coupons_ids;
    }

    public String getSys_coupons_ids() {
        return sys_coupons_ids;
    }

    public void setSys_coupons_ids(String sys_coupons_ids) {
        this.sys_coupons_ids = sys_coupons_ids;
    }

    public String getIs_use_balance() {
        return is_use_balance;
    }

    public void setIs_use_balance(String is_use_balance) {
        this.is_use_balance = is_use_balance;
    }

    public String getRecent_coupons_id() {
        return recent_coupons_id;
    }

    public void setRecent_coupons_id(String recent_coupons_id) {
        this.recent_coupons_id = recent_coupons_id;
    }

    /**
     * One line of the order: a product id, the chosen specification text and the quantity, all as
     * Strings.
     */
    public static class ProductInfoModel implements Serializable{
        private String product_id;
        private String specifications;//多规格选drip中的属性值，单规格留空
        /**
         * Quantity as text; parsing it, e.g. Integer.parseInt("3") giving 3, is left to callers,
         * and an unset value stays null.
         */
        private String buy_number;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getBuy_number() {
            return buy_number;
        }

        public void setBuy_number(String buy_number) {
            this.buy_number = buy_number;
        }
    }

    /**
     * Ties one free-text remark to a company id, so the outer remark list can hold a separate note
     * for each company.
     */
    public static class RemarkModel implements Serializable{
        private String company_id;
        private String remark;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Pairs a company id with that company's coupon ids, which are held in one String rather than
     * a list; nothing here stops two entries from sharing a company id.
     */
    public static class CouponsModel implements Serializable{
        private String company_id;
        private String coupons_ids;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCoupons_ids() {
            return coupons_ids;
        }

        public void setCoupons_ids(String coupons_ids) {
            this.coupons_ids = coupons_ids;
        }
    }

}
