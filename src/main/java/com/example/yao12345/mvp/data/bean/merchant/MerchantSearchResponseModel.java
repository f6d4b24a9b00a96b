/*
 * Carries a merchant search result as three independent lists plus a static nested company pair.
 * The accessors only store and return the list references, so a list that was never set reads as
 * null.
 */
package com.example.yao12345.mvp.data.bean.merchant;

import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;

import java.util.List;

public class MerchantSearchResponseModel {

    /**
     * Elements are the CompanyDataModel nested in SearchGoodsResultModel, not the class of the
     * same name declared below; the two are separate types and neither converts to the other.
     */
    private List<SearchGoodsResultModel.CompanyDataModel> input_company_data;
    private List<MerchantModel>                           list;


    private List<String> product_enterprise_data;

    public List<MerchantModel> getList() {
        return list;
    }

    public void setList(List<MerchantModel> list) {
        this.list = list;
    }

    public List<String> getProduct_enterprise_data() {
        return product_enterprise_data;
    }

    public void setProduct_enterprise_data(List<String> product_enterprise_data) {
        this.product_enterprise_data = product_enterprise_data;
    }

    public List<SearchGoodsResultModel.CompanyDataModel> getInput_company_data() {
        return input_company_data;
    }

    public void setInput_company_data(List<SearchGoodsResultModel.CompanyDataModel> input_company_data) {
        this.input_company_data = input_company_data;
    }

    /**
     * Static, so it can be built without an enclosing response instance; it holds an id and a
     * short name as plain strings with no checks.
     */
    public static class CompanyDataModel {

        private String company_id;
        private String short_name;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }
}
