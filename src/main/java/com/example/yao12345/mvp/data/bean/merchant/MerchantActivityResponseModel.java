/*
 * Read-only zone that matches ActivityResponseModel field for field, except that its products are
 * GoodsModel rather than GoodsResponseModel and it has no countdown fields.
 */
package com.example.yao12345.mvp.data.bean.merchant;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.List;

/**
 * 商家首页活动专区（接口原样），由 MerchantIndexFragment 转成 ActivityResponseModel
 */
public class MerchantActivityResponseModel {
    private String zone_id;
    private String image;
    private String name;
    private String number;
    private int type;
    private List<GoodsModel> product_list;

    public String getZone_id() {
        return zone_id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public List<GoodsModel> getProduct_list() {
        return product_list;
    }
}
