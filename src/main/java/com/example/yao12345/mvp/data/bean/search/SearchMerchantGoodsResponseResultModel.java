/*
 * Wraps a merchant goods search response with the same three lists as SearchGoodsResultModel, but
 * the goods list holds GoodsModel rather than GoodsResponseModel. Lists are stored and returned by
 * reference, and each is null until it is set.
 */
package com.example.yao12345.mvp.data.bean.search;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.List;

public class SearchMerchantGoodsResponseResultModel {

    private List<GoodsModel> list;
    private List<String> product_enterprise_data;
    /**
     * This list uses its own nested CompanyDataModel. It has the same fields as the one in
     * SearchGoodsResultModel but is a separate type, so entries from one cannot be put into the
     * other's list.
     */
    private List<CompanyDataModel> input_company_data;

    public List<GoodsModel> getList() {
        return list;
    }

    public void setList(List<GoodsModel> list) {
        this.list = list;
    }

    public List<String> getProduct_enterprise_data() {
        return product_enterprise_data;
    }

    public void setProduct_enterprise_data(List<String> product_enterprise_data) {
        this.product_enterprise_data = product_enterprise_data;
    }

    public List<CompanyDataModel> getInput_company_data() {
        return input_company_data;
    }

    public void setInput_company_data(List<CompanyDataModel> input_company_data) {
        this.input_company_data = input_company_data;
    }

    /**
     * The class is static, so instances do not need an enclosing response object.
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
