/*
 * Pairs a product and its company record with an advertisement entry; the three parts are set
 * independently, any may be null, and setAd stores whatever model it receives as ad.
 */
package com.example.yao12345.mvp.data.bean.goods;

import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

import java.io.Serializable;

/**
 * Serializing an instance also serializes its product, company and ad objects, so each must be
 * Serializable when non-null.
 */
public class HomeGoodsResponseModel implements Serializable {
    private GoodsModel product_info;
    private MerchantModel company_info;
    private AdvertisementModel ad;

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

    public AdvertisementModel getAd() {
        return ad;
    }

    public void setAd(AdvertisementModel advertisementModel) {
        ad = advertisementModel;
    }
}
