/*
 * Wraps one goods search response in three lists: the matched goods, the strings under
 * product_enterprise_data, and company id/short name pairs from input_company_data. The getters
 * and setters store and return each list by reference without copying, and any list is null until
 * it is set.
 */
package com.example.yao12345.mvp.data.bean.search;

import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.util.List;

public class SearchGoodsResultModel {

    /**
     * list : [{"company_id":"入驻企业id","goods_id":"商品id","company_name":"企业简称","image":"商品主图","private_price":"商品价格","log":"品牌logo","summary":"商品摘要"}]
     * product_enterprise_data : []
     * input_company_data : [{"company_id":"","short_name":""}]
     */

    private List<GoodsResponseModel> list;
    /**
     * The sample in the field notes shows this as an empty array, and it is typed as plain
     * strings.
     */
    private List<String> product_enterprise_data;
    /**
     * The entries are the nested CompanyDataModel, which holds both the id and the short name as
     * strings.
     */
    private List<CompanyDataModel> input_company_data;

    public List<GoodsResponseModel> getList() {
        return list;
    }

    public void setList(List<GoodsResponseModel> list) {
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
     * CompanyDataModel is static, so it can be created without an outer search result. This is
     * what lets it be built on its own as a list element.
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
