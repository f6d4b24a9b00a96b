/*
 * Models a shopping cart response as two lists: valid entries grouped by company, each with its
 * own product list, and invalid entries held flat, one per cart item. Both top-level lists and
 * each group's product list start as empty ArrayLists, so reads return a non-null list unless a
 * setter is passed null. Getters hand back the stored list itself, so callers that add or remove
 * items change the bean's contents.
 */
package com.example.yao12345.mvp.data.bean.cart;

import com.welbetix.public_library.mvp.data.bean.BaseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车父级Bean
 * 内部封装了List<Valid_listPojo> valid_list和List<Not_valid_listPojo> not_valid_list
 * Valid_listPojo内部封装了内层List<GoodsModel> product_list
 */
public class CartOuterBean extends BaseModel {
    private List<Valid_listPojo> valid_list = new ArrayList<>();
    private List<Not_valid_listPojo> not_valid_list = new ArrayList<>();

    /**
     * The accessor names end in _listPojo while the field is valid_list, and the setter keeps the
     * caller's list reference rather than copying it.
     */
    public void setValid_listPojo(List<Valid_listPojo> valid_list) {
        this.valid_list = valid_list;
    }

    public List<Valid_listPojo> getValid_listPojo() {
        return valid_list;
    }

    public void setNot_valid_listPojo(List<Not_valid_listPojo> not_valid_list) {
        this.not_valid_list = not_valid_list;
    }

    public List<Not_valid_listPojo> getNot_valid_listPojo() {
        return not_valid_list;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing CartOuterBean
     * and can only be created through one.
     */
    public class Valid_listPojo {
        private int company_id;
        private String company_name;
        private List<GoodsModel> product_list = new ArrayList<>();
        //商家内商品总价格
        public int total_money;
        //商家内商品总数量
        public int count;
        /**
         * isValid starts true and isSelectShop false, while total_money and count start at 0.
         * These are public fields that nothing in this class recomputes when product_list changes.
         */
        public boolean isValid = true;
        //商家选择框
        public boolean isSelectShop;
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

        public void setProduct_list(List<GoodsModel> product_list) {
            this.product_list = product_list;
        }

        public List<GoodsModel> getProduct_list() {
            return product_list;
        }
    }

    /**
     * Also a non-static inner class, holding only display fields for one invalid cart item, keyed
     * by shop_car_id, with no product list.
     */
    public class Not_valid_listPojo {
        private int shop_car_id;
        private String cover_img;
        private String product_name;
        private String company_name;
        public void setShop_car_id(int shop_car_id) {
            this.shop_car_id = shop_car_id;
        }

        public int getShop_car_id() {
            return shop_car_id;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_name() {
            return company_name;
        }

    }
}
