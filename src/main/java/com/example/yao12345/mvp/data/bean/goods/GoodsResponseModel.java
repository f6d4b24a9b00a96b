/*
 * Bundles one product with its matching company record, each returned as stored, so either getter
 * may give null if that part was never set.
 */
package com.example.yao12345.mvp.data.bean.goods;

import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

import java.io.Serializable;

public class GoodsResponseModel implements Serializable {
    private GoodsModel product_info;
    private MerchantModel company_info;

    public GoodsModel getProduct_info() {
        return product_info;
    }

    public void setProduct_info(GoodsModel product_info) {
        this.product_info = product_info;
    }

    public MerchantModel getCompany_info() {
        return company_info;
    }

    public void setCompany_info(MerchantModel company_info) {
        this.company_info = company_info;
    }
}
