/*
 * Shared string constants: a customer-service URL, an API version value, and page path prefixes
 * for orders, merchants and goods, each ending where an id or order number is appended.
 */
package com.example.mvplibrary.commom;

public class ContantsBase {

    public static String WX_KF_URL = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";

    public static String API_VERSION = "4.1";
    // 我的订单 --> 详情 --> 分享
    public static String SHARE_ORDER_PAGE = "/pages/aboutOrder/orderDetail/index?share=1&orderNumber=";
    // 商家主页 --> SHARE_MERCHANT_INDEX_PAGE + option.id
    public static String SHARE_MERCHANT_INDEX_PAGE = "/pages/aboutGoods/sellerHome/index?id=";
    // 商品详情跳转地址
    public static String SHARE_GOODS_DETAIL_PAGE = "/pages/aboutGoods/goodsDetail/index?id=";

}
