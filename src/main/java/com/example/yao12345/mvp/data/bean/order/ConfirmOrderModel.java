/*
 * Models an order-confirmation summary as a tree. Order-wide totals and a list of platform coupons
 * sit at the top, then one Company_product_list per company with its own subtotals, reductions,
 * delivery cost, remark, coupons and goods. No method computes anything: every accessor only
 * stores or returns a field, so any relation between totals comes from whoever fills the object.
 * Money and counts are all Strings except Sys_coupons_list.over_time, which is a long, and the
 * inner types are non-static, so each needs an enclosing instance to be created.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.welbetix.public_library.mvp.data.bean.BaseModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the runtime derives one from this class's
 * structure, and any change to the fields makes earlier serialized instances unreadable.
 */
public class ConfirmOrderModel extends BaseModel implements Serializable{


    /**
     * Order-wide figures kept as text exactly as set; nothing here checks that they agree with the
     * per-company totals in company_product_list.
     */
    private String product_num_all;
    private String original_price_all;
    private String end_price_all;
    private String distribution_cost_all;
    private String sys_reduce_name;
    private String sys_reduce_all;
    /**
     * A String, not a boolean, so a caller must compare its text to decide whether the balance is
     * applied; it is null when never set.
     */
    private String is_use_balance;
    private String balance;
    private String actual_pay;
    /**
     * Platform-level coupons are held as CouponModel, the same element type each company uses in
     * coupons_list, and not as the Sys_coupons_list class declared at the end.
     */
    private List<CouponModel> sys_coupons_list;
    /**
     * One element per company; each element is an inner-class instance bound to the
     * ConfirmOrderModel it was created from.
     */
    private List<Company_product_list> company_product_list;

    /**
     * Public with no accessor and separate from the private balance field; the two can be set
     * independently, so reading one says nothing about the other.
     */
    public String balance_all;

    public void setProduct_num_all(String product_num_all) {
        this.product_num_all = product_num_all;
    }

    public String getProduct_num_all() {
        return product_num_all;
    }

    public void setOriginal_price_all(String original_price_all) {
        this.original_price_all = original_price_all;
    }

    public String getOriginal_price_all() {
        return original_price_all;
    }

    public void setEnd_price_all(String end_price_all) {
        this.end_price_all = end_price_all;
    }

    /**
     * Returned unparsed, and it is not recomputed from the company totals.
     */
    public String getEnd_price_all() {
        return end_price_all;
    }



    public void setSys_coupons_list(List<CouponModel> sys_coupons_list) {
        this.sys_coupons_list = sys_coupons_list;
    }

    /**
     * Returns the stored list itself, so adding or removing coupons through it changes this model;
     * the same holds for every list getter in this file.
     */
    public List<CouponModel> getSys_coupons_list() {
        return sys_coupons_list;
    }

    public void setSys_reduce_name(String sys_reduce_name) {
        this.sys_reduce_name = sys_reduce_name;
    }

    public String getSys_reduce_name() {
        return sys_reduce_name;
    }

    public void setSys_reduce_all(String sys_reduce_all) {
        this.sys_reduce_all = sys_reduce_all;
    }

    public String getSys_reduce_all() {
        return sys_reduce_all;
    }

    public void setDistribution_cost_all(String distribution_cost_all) {
        this.distribution_cost_all = distribution_cost_all;
    }

    public String getDistribution_cost_all() {
        return distribution_cost_all;
    }

    public void setIs_use_balance(String is_use_balance) {
        this.is_use_balance = is_use_balance;
    }

    public String getIs_use_balance() {
        return is_use_balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setActual_pay(String actual_pay) {
        this.actual_pay = actual_pay;
    }

    /**
     * actual_pay is independent of balance and end_price_all here; the object does not derive one
     * from the others.
     */
    public String getActual_pay() {
        return actual_pay;
    }

    public void setCompany_product_list(List<Company_product_list> company_product_list) {
        this.company_product_list = company_product_list;
    }

    public List<Company_product_list> getCompany_product_list() {
        return company_product_list;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing ConfirmOrderModel, as in
     * outer.new Company_product_list(). Each instance holds a hidden reference to that model, so
     * serializing a company entry also writes its enclosing model.
     */
    public class Company_product_list implements Serializable {

        private String company_id;
        private String company_name;
        /**
         * Per-company money figures. Product, zone and company reductions each come as a name and
         * total pair, while activity and shop reductions have a total only.
         */
        private String original_price_total;
        private String activity_reduce_total;
        private String product_reduce_name;
        private String product_reduce_total;
        private String zone_reduce_name;
        private String zone_reduce_total;
        private String company_reduce_name;
        private String company_reduce_total;
        private String product_num_total;
        private String shop_reduce_total;
        /**
         * Stored as text like every other figure; no method here reads it together with
         * distribution_cost, so any rule linking them lives with the caller.
         */
        private String full_no_cost;
        private String distribution_cost;
        private String end_price_total;
        private String remark;
        /**
         * Company coupons are held as CouponModel, not as the nested Coupons_list class declared
         * further down.
         */
        private List<CouponModel> coupons_list;
        private List<GoodsModel> product_list;
        /**
         * Public with no accessor, unlike the private fields around it, so it is read and written
         * directly and is null until assigned.
         */
        public String in_the_province;


        /**
         * Identifies the company this entry belongs to; nothing enforces that ids are unique
         * across company_product_list.
         */
        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        /**
         * Accepts any String, including null or empty; there is no validation, so a malformed
         * amount only fails when a caller parses it.
         */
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

        public void setFull_no_cost(String full_no_cost) {
            this.full_no_cost = full_no_cost;
        }

        public String getFull_no_cost() {
            return full_no_cost;
        }

        public void setDistribution_cost(String distribution_cost) {
            this.distribution_cost = distribution_cost;
        }

        public String getDistribution_cost() {
            return distribution_cost;
        }

        public void setProduct_num_total(String product_num_total) {
            this.product_num_total = product_num_total;
        }

        public String getProduct_num_total() {
            return product_num_total;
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

        /**
         * This remark belongs to the company entry and is separate from the remark fields on the
         * coupon classes.
         */
        public String getRemark() {
            return remark;
        }

        public void setCoupons_list(List<CouponModel> coupons_list) {
            this.coupons_list = coupons_list;
        }

        public List<CouponModel> getCoupons_list() {
            return coupons_list;
        }

        public void setProduct_list(List<GoodsModel> product_list) {
            this.product_list = product_list;
        }

        /**
         * Returns the goods list directly; it is null when setProduct_list was never called.
         */
        public List<GoodsModel> getProduct_list() {
            return product_list;
        }


        /**
         * Nested two levels deep and non-static, so an instance needs a Company_product_list,
         * which in turn needs a ConfirmOrderModel. Unlike its enclosing classes it does not
         * implement Serializable, so it cannot be written with Java serialization on its own.
         */
        public class Coupons_list {

            /**
             * Every field is a String, including the amounts, the discount and the three time
             * fields, so any comparison must parse the text first.
             */
            private String coupons_id;
            private String coupons_name;
            private String coupons_type;
            private String product_id;
            private String cate_id;
            private String type;
            private String full_amount;
            private String reduce_amount;
            private String discount;
            private String end_time;
            private String remark;
            private String below_time;
            private String over_time;
            /**
             * Strings rather than booleans; no method here reads them, so callers must interpret
             * their text.
             */
            private String can_choose;
            private String choose_status;

            public void setCoupons_id(String coupons_id) {
                this.coupons_id = coupons_id;
            }

            public String getCoupons_id() {
                return coupons_id;
            }

            public void setCoupons_name(String coupons_name) {
                this.coupons_name = coupons_name;
            }

            public String getCoupons_name() {
                return coupons_name;
            }

            public void setCoupons_type(String coupons_type) {
                this.coupons_type = coupons_type;
            }

            public String getCoupons_type() {
                return coupons_type;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getCate_id() {
                return cate_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }

            public void setFull_amount(String full_amount) {
                this.full_amount = full_amount;
            }

            public String getFull_amount() {
                return full_amount;
            }

            public void setReduce_amount(String reduce_amount) {
                this.reduce_amount = reduce_amount;
            }

            public String getReduce_amount() {
                return reduce_amount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemark() {
                return remark;
            }

            public void setBelow_time(String below_time) {
                this.below_time = below_time;
            }

            public String getBelow_time() {
                return below_time;
            }

            /**
             * over_time here is a String, while the field of the same name in Sys_coupons_list is
             * a long, so code copying between the two must convert.
             */
            public void setOver_time(String over_time) {
                this.over_time = over_time;
            }

            public String getOver_time() {
                return over_time;
            }

            public void setCan_choose(String can_choose) {
                this.can_choose = can_choose;
            }

            public String getCan_choose() {
                return can_choose;
            }

            public void setChoose_status(String choose_status) {
                this.choose_status = choose_status;
            }

            public String getChoose_status() {
                return choose_status;
            }
        }
    }

    /**
     * A non-static inner class of ConfirmOrderModel with no Serializable marker. It has the same
     * fields as Coupons_list except coupons_type, product_id and cate_id.
     */
    public class Sys_coupons_list {

        private String coupons_id;
        private String coupons_name;
        private String type;
        private String full_amount;
        private String reduce_amount;
        private String discount;
        private String end_time;
        private String remark;
        private String below_time;
        /**
         * The only numeric field in this file; a long defaults to 0 rather than null, so an unset
         * value cannot be told apart from an explicit zero.
         */
        private long over_time;
        private String can_choose;
        private String choose_status;

        public void setCoupons_id(String coupons_id) {
            this.coupons_id = coupons_id;
        }

        public String getCoupons_id() {
            return coupons_id;
        }

        public void setCoupons_name(String coupons_name) {
            this.coupons_name = coupons_name;
        }

        public String getCoupons_name() {
            return coupons_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * type stays uninterpreted text here, as it does in Coupons_list.
         */
        public String getType() {
            return type;
        }

        public void setFull_amount(String full_amount) {
            this.full_amount = full_amount;
        }

        public String getFull_amount() {
            return full_amount;
        }

        public void setReduce_amount(String reduce_amount) {
            this.reduce_amount = reduce_amount;
        }

        public String getReduce_amount() {
            return reduce_amount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setBelow_time(String below_time) {
            this.below_time = below_time;
        }

        public String getBelow_time() {
            return below_time;
        }

        /**
         * Takes a primitive long, so passing a null Long through auto-unboxing throws
         * NullPointerException before the field changes.
         */
        public void setOver_time(long over_time) {
            this.over_time = over_time;
        }

        public long getOver_time() {
            return over_time;
        }

        public void setCan_choose(String can_choose) {
            this.can_choose = can_choose;
        }

        public String getCan_choose() {
            return can_choose;
        }

        public void setChoose_status(String choose_status) {
            this.choose_status = choose_status;
        }

        /**
         * Returns the raw text, or null if it was never set.
         */
        public String getChoose_status() {
            return choose_status;
        }
    }
}
