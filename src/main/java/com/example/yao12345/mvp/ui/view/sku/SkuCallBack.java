/*
 * Callbacks that a goods SKU view uses to report taps on the cart, merchant and service entries,
 * and add-to-cart or buy actions with the chosen goods and quantity.
 */
package com.example.yao12345.mvp.ui.view.sku;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.kongzue.dialog.v3.CustomDialog;

/**
 * 商品详情sku
 */
public interface SkuCallBack {

    void clickShoppingCart();

    /**
     * 加入购物车回调
     *
     * @param num   商品数量 几个规格几个
     */
    void onAdded(GoodsModel goods, int num);

    void onBuy(CustomDialog dialog, GoodsModel goods, int num);

    /**
     * 跳转到商户页面
     */
    void clickMerchant();


    void clickService();

}
