/*
 * Describes one entry in a list of after-sale requests. The company, return number, amount, count
 * and status sit behind accessors, three logistics strings are public fields with no accessors,
 * and there is a list of Product_list items. Every value is stored as given with no checks, so
 * unset fields read as null and amounts stay Strings for the caller to parse.
 */
package com.example.yao12345.mvp.data.bean.order;

import java.io.Serializable;
import java.util.List;

public class AfterSaleListInfo  implements Serializable {

    private String company_id;
    private String company_name;
    private String return_number;
    private String return_amount;
    private String return_number_all;
    private String status;
    private List<Product_list> product_list;
    /**
     * Public and read or written directly; unlike the private fields above, there is no getter or
     * setter to route through.
     */
    public String logistics_name;

    public String logistics_number;

    public String logistics_code;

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

 

    public void setReturn_number(String return_number) {
        this.return_number = return_number;
    }

    public String getReturn_number() {
        return return_number;
    }

    public void setProduct_list(List<Product_list> product_list) {
        this.product_list = product_list;
    }

    public List<Product_list> getProduct_list() {
        return product_list;
    }

    public void setReturn_number_all(String return_number_all) {
        this.return_number_all = return_number_all;
    }

    public String getReturn_number_all() {
        return return_number_all;
    }

    public void setReturn_amount(String return_amount) {
        this.return_amount = return_amount;
    }

    public String getReturn_amount() {
        return return_amount;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to its enclosing
     * AfterSaleListInfo and must be created from one. Serializing it also writes that enclosing
     * object.
     */
    public class Product_list implements Serializable {

        private String cover_img;
        private int return_number;

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setReturn_number(int return_number) {
            this.return_number = return_number;
        }

        public int getReturn_number() {
            return return_number;
        }
    }
}
