/*
 * Describes a product's multiple specifications: a type string, an attribute list of specification
 * values, and one SkuGroup per variant with its own price, stock, order limits, codes and picture.
 * GoodsModel holds it in its sku field. Getters return fields as stored, with no "" substitution,
 * so every String and list here may be null, unlike most GoodsModel getters.
 */
package com.example.yao12345.mvp.data.bean.goods;

import java.io.Serializable;
import java.util.List;

public class SkuModel implements Serializable {
    private String type;
    /**
     * May be null; getAttrs returns the field directly, and SkuAttrs.getSpecifications does the
     * same for its list.
     */
    private SkuAttrs attrs;
    /**
     * Named sku like the GoodsModel field that holds this whole model, but here it is the list of
     * variants, so getSku().getSku() goes from a GoodsModel to this list.
     */
    private List<SkuGroup> sku;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SkuAttrs getAttrs() {
        return attrs;
    }

    public void setAttrs(SkuAttrs attrs) {
        this.attrs = attrs;
    }

    public List<SkuGroup> getSku() {
        return sku;
    }

    public void setSku(List<SkuGroup> sku) {
        this.sku = sku;
    }

    public static class SkuAttrs implements Serializable {
        /**
         * Has no access modifier, so other classes in this package can read and write it directly,
         * bypassing the accessors.
         */
        List<String> specifications;

        public List<String> getSpecifications() {
            return specifications;
        }

        /**
         * Stores the given list itself as specifications despite the parameter name; this setter
         * makes no copy.
         */
        public void setSpecifications(List<String> properties) {
            this.specifications = properties;
        }
    }

    /**
     * Repeats per variant the order fields that GoodsModel holds per product (min_order,
     * each_increment, cycle limits, bar code, stock status, stock and label), so a variant can
     * carry values that differ from the product-level ones; nothing here keeps the two in sync.
     */
    public static class SkuGroup implements Serializable {
        private String specifications;
        private String pic;
        private String product_number;//商品编码
        /**
         * Price as text with no "" fallback, so new BigDecimal(getPrice()) throws
         * NullPointerException when it is unset.
         */
        private String price;
        private String min_order;
        private String each_increment;
        private String cycle_limit_day;
        private String cycle_limit_number;
        private String bar_code;//商品条形码
        private String stock_status;
        private String stock;
        private String product_label;//记标签
        /**
         * False until setSelected(true); nothing in this class clears other groups when one is
         * selected, so keeping a single choice is up to the caller.
         */
        private boolean isSelected;

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getProduct_label() {
            return product_label;
        }

        public void setProduct_label(String product_label) {
            this.product_label = product_label;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getProduct_number() {
            return product_number;
        }

        public void setProduct_number(String product_number) {
            this.product_number = product_number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMin_order() {
            return min_order;
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public String getEach_increment() {
            return each_increment;
        }

        public void setEach_increment(String each_increment) {
            this.each_increment = each_increment;
        }

        public String getCycle_limit_day() {
            return cycle_limit_day;
        }

        public void setCycle_limit_day(String cycle_limit_day) {
            this.cycle_limit_day = cycle_limit_day;
        }

        public String getCycle_limit_number() {
            return cycle_limit_number;
        }

        public void setCycle_limit_number(String cycle_limit_number) {
            this.cycle_limit_number = cycle_limit_number;
        }

        public String getBar_code() {
            return bar_code;
        }

        public void setBar_code(String bar_code) {
            this.bar_code = bar_code;
        }

        public String getStock_status() {
            return stock_status;
        }

        public void setStock_status(String stock_status) {
            this.stock_status = stock_status;
        }
    }
}
