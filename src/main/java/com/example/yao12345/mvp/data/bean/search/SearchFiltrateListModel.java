/*
 * One group in a search filter panel. A price group uses min_price and max_price, while an option
 * group uses one of four separate option lists. Code reading a group must therefore know which
 * list belongs to it. Each option carries an id, a name and a selected flag, and single tells
 * whether choosing one option should clear the others in the group. Every field has a setter, so
 * groups can be assembled and reset on the client.
 */
package com.example.yao12345.mvp.data.bean.search;

import java.util.List;

/**
 * 筛选面板的一组：标题、类型(1 价格区间 2 选项)、是否单选，以及各组选项
 */
public class SearchFiltrateListModel {
    private String title;
    /**
     * type is a String, so compare it with "1" or "2" as text.
     */
    private String type;
    private boolean single; //单选
    /**
     * The price bounds are kept as text; parse both of them before comparing min with max, and
     * treat null as no bound entered.
     */
    private String min_price;
    private String max_price;
    private List<FiltrateSelectedModel> activity_type; //热门活动
    private List<FiltrateSelectedModel> stock_status; //库存
    private List<FiltrateSelectedModel> product_enterprise_data; //生产厂商
    private List<FiltrateSelectedModel> input_company_data; //商家

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public List<FiltrateSelectedModel> getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(List<FiltrateSelectedModel> activity_type) {
        this.activity_type = activity_type;
    }

    public List<FiltrateSelectedModel> getStock_status() {
        return stock_status;
    }

    public void setStock_status(List<FiltrateSelectedModel> stock_status) {
        this.stock_status = stock_status;
    }

    public List<FiltrateSelectedModel> getProduct_enterprise_data() {
        return product_enterprise_data;
    }

    public void setProduct_enterprise_data(List<FiltrateSelectedModel> product_enterprise_data) {
        this.product_enterprise_data = product_enterprise_data;
    }

    public List<FiltrateSelectedModel> getInput_company_data() {
        return input_company_data;
    }

    public void setInput_company_data(List<FiltrateSelectedModel> input_company_data) {
        this.input_company_data = input_company_data;
    }

    /**
     * 筛选选项：id(提交用)、名称、是否选中
     */
    public static class FiltrateSelectedModel {
        private String id;
        private String name;
        private boolean selected;

        /**
         * Only id and name are set here, so selected starts as false.
         */
        public FiltrateSelectedModel(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
