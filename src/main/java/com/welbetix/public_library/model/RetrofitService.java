/*
 * Declares the app's HTTP API as a Retrofit interface: each method binds one relative endpoint
 * path to a verb, and Retrofit builds the implementation at runtime. Every call returns an RxJava
 * Observable, so no request goes out until it is subscribed, and subscribing again sends the
 * request again. Callers pass their own header map on each call, since nothing here sets fixed
 * headers. Parameters travel in one of three ways: a form body (FormUrlEncoded with FieldMap), a
 * URL query string (QueryMap on both GET and POST), or multipart parts. Responses come back as a
 * raw String or ResponseBody, which the subscriber must decode.
 */
package com.welbetix.public_library.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @des Retrofit接口类
 */
public interface RetrofitService {
    /**
     * @des 检查版本更新
     * @param headers 请求头
     * @param fields 请求参数
     */
    @FormUrlEncoded
    @POST("user/check-version")
    Observable<String> checkUpdate(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * @des 下载文件
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * @des 文件上传
     */
    //   上传图片
    @Multipart
    @POST
    Observable<String> uploadImage(@Url String fileUrl, @HeaderMap HashMap<String, String> headers, @Part List<MultipartBody.Part> partList);

    /**
     * @des 登录相关
     */
    //使用验证码登录
    @FormUrlEncoded
    @POST("login/handset-code")
    Observable<String> loginBySms(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    //    使用账号密码登录
    @FormUrlEncoded
    @POST("login/account")
    Observable<String> loginByPwd(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    //    微信一键登陆
    @FormUrlEncoded
    @POST("login/wx_app")
    Observable<String> loginByWechat(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    //获取验证码
    @FormUrlEncoded
    @POST("login/get-code")
    Observable<String> sms(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * @des 修改相关
     */
    //修改密码
    @FormUrlEncoded
    @POST("user/change-password")
    Observable<String> modifyPwd(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    //修改手机号码
    @FormUrlEncoded
    @POST("user/change-phone")
    Observable<String> modifyMobile(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    //修改门店
    @FormUrlEncoded
    @POST("user/update-stores")
    Observable<String> updateStore(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    //    查看门店资料信息
    @GET("user/stores-info")
    Observable<String> getStoreInfo(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //    门店列表
    @GET("user/stores-list")
    Observable<String> getStoreList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * @功能 创建门店
     */
    @FormUrlEncoded
    @POST("user/create-stores")
    Observable<String> createStore(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * @功能 切换门店
     */
    @FormUrlEncoded
    @POST("user/switch-stores")
    Observable<String> switchStore(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    // 微信账号绑定手机号
    @FormUrlEncoded
    @POST("login/wx_bundle_phone")
    Observable<String> bindWechat(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    // 微信登录绑定手机号
    @FormUrlEncoded
    @POST("login/wx_app_phone")
    Observable<String> loginBindMobile(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    // 用户门店信息绑定微信号
    @FormUrlEncoded
    @POST("user/bundle_wx")
    Observable<String> bundleWechat(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    // 用户门店信息解绑微信
    @FormUrlEncoded
    @POST("user/un_bundle_wx")
    Observable<String> unBundleWechat(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * @des 个人信息相关
     * @params 请求头传参
     */
    @GET("user/person-info")
    Observable<String> getUserInfo(@HeaderMap HashMap<String, String> headers);




    /**
     * @des 商城接口
     */

    // 广告轮播
    @GET("mall/ad_list")
    Observable<String> getMallAdList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    // 广告轮播
    @GET("mall/ad_list_v2")
    Observable<String> getMallAdListV2(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //     商城推荐标题列表
    @GET("mall/system_type_list")
    Observable<String> getSystemCateList(@HeaderMap HashMap<String, String> headers);

    //    获取系统商家的分类商品下的商品列表
    @GET("mall/system_type_product_list_app")
    Observable<String> getCateProductList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //  商城各商家tab标题展示
    @GET("mall/company_type_list")
    Observable<String> getMerchantProductSortKeyList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //推荐商品列表
    @GET("mall/system_good_product_list")
    Observable<String> getMallHaoHuoRecommendList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //   商家tab展示下的商家列表
    @GET("mall/company_list")
    Observable<String> getMerchantList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //    热门商家中的商品分类
    @GET("mall/company_type_product_list")
    Observable<String> getMerchantProductSortValueList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //    获取商城热门商家中"精品推荐"
    @GET("mall/company_good_product_list")
    Observable<String> getMerchantRecommendList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //    获取商城热门商家中专区
    @GET("mall/company_zone_product_list")
    Observable<String> getMerchantZoneProductList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //   增加商品到购物车
    @FormUrlEncoded
    @POST("mall/join_shopping_car")
    Observable<String> addShoppingCart(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    //    获取购物车商品列表
    @GET("mall/shopping_car_list")
    Observable<String> getCartList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * This POST has no FormUrlEncoded annotation and takes a QueryMap, so its parameters go into
     * the URL query string and the request body stays empty. The same holds for every later POST
     * that takes a QueryMap. To move the parameters into a form body, swap QueryMap for FieldMap
     * and add FormUrlEncoded together. Retrofit rejects a FieldMap without form encoding when it
     * builds the method, not when the request is sent.
     */
    @POST("mall/update_shopping_car")
    Observable<String> update_shopping_car(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //    删除购物车商品
    @POST("mall/rid_shopping_car")
    Observable<String> deleteCart(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //搜索关键词列表
    @GET("mall/hot_title_list")
    Observable<String> getSearchHotList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //根据搜索关键字获取商品列表
    @GET("mall/sys_product_list_by_search")
    Observable<String> getSearchResultList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //  历史搜索关键字列表
    @GET("mall/shop_search_list")
    Observable<String> getSearchHistoryList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //    获取商家和商品列表
    @GET("mall/system_search_product_list_app")
    Observable<String> getSearchGoodsAndMerchantList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //获取商家的优惠券列表
    @GET("mall/single_company_provide_coupons_list")
    Observable<String> singlecompanycoupon(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //  系统优惠券列表
    @GET("mall/sys_provide_coupons_list")
    Observable<String> syscoupon(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //商品分类商品详情
    @GET("mall/product_info")
    Observable<String> getGoodsDetailInfo(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //    商品详情相似商品列表
    @GET("mall/similar_product_list")
    Observable<String> getGoodsDetailSimilarList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //商品详情领取商家优惠券
    @FormUrlEncoded
    @POST("mall/get_company_coupons")
    Observable<String> getGoodsCoupon(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    // 商品详情领取商家所有优惠券
    @FormUrlEncoded
    @POST("mall/gain_all_coupons_company")
    Observable<String> getAllGoodsCoupon(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    // 商品详情领取当前商品所有优惠券
    @FormUrlEncoded
    @POST("mall/gain_all_coupons_product")
    Observable<String> getAllGoodsCouponByGoods(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    // 商品详情收藏商品
    @FormUrlEncoded
    @POST("mall/add_collect")
    Observable<String> addGoodsCollection(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    // 商品详情取消收藏商品
    @FormUrlEncoded
    @POST("mall/cancel_collect")
    Observable<String> cancelGoodsCollection(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Reads the list that the add_collect and cancel_collect POSTs above change, so a refresh
     * after either one shows the new state. Retrofit throws IllegalArgumentException if the
     * QueryMap holds a null key or value. Callers should leave optional parameters out of the map
     * rather than put null in.
     */
    @GET("mall/collect_list")
    Observable<String> getGoodsCollection(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //   获取商家的所有优惠券领取中心优惠券列表
    @GET("mall/all_company_provide_coupons_list")
    Observable<String> getAllMerchantCoupon(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //   获取商家的单个商家优惠券领取中心优惠券列表
    @GET("mall/single_company_provide_coupons_list")
    Observable<String> getCouponListForMerchant(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    // 获取系统的所有优惠券领取中心优惠券列表
    @GET("mall/sys_provide_coupons_list")
    Observable<String> getAllPlatformCoupon(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //  获取系统所有优惠券领取
    @POST("mall/get_sys_coupons")
    Observable<String> getPlatformCoupon(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    // 获取商城商家列表
    @GET("mall/mall_news")
    Observable<String> getMallList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    // 获取商城商家信息
    @GET("mall/company_info")
    Observable<String> getMerchantDetailInfo(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    // 获取商城系统信息
    @GET("mall/sys_info")
    Observable<String> getPlatformInfo(@HeaderMap HashMap<String, String> headers);

    // 结算订单
    @FormUrlEncoded
    @POST("mall/settle_order")
    Observable<String> goodsSettleOrder(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> fields);


    // 微信支付
    @POST("mall/app_wx_order_pay")
    Observable<String> app_wx_order_pay(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);
    // 支付宝支付
    @POST("mall/alipay_order_pay")
    Observable<String> alipay_order_pay(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    // 提交订单
    @POST("mall/submit_order")
    Observable<String> submitOrder(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);


    //订单列表
    @GET("mall/order_list")
    Observable<String> order_list(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);
    //订单列表
    @GET("mall/order_list_v2")
    Observable<String> order_page_list(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //开始支付接口
    @POST("mall/pay_order")
    Observable<String> pay_order(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Fetches one order's detail through the query string. It is the single-item counterpart of
     * order_list and order_list_v2. The id keys the caller puts in the map must match what those
     * list responses return, because this interface does no mapping between them.
     */
    @GET("mall/order_info")
    Observable<String> order_info(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //线下付款提交订单接口
    @POST("mall/order_pay_image")
    Observable<String> order_pay_image(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //取消订单
    @POST("mall/cancel_order")
    Observable<String> cancelOrder(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);


    /**
     * The path has no leading slash, so Retrofit resolves it against the full base URL, including
     * any path segment the base URL carries. A leading slash would resolve against the host root
     * instead and drop that segment. The same rule applies to every path in this interface.
     */
    @GET("user/pay-list")
    Observable<String> pay_list( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

    /**
     * Sits at a separate v2 path next to pay-list and has the same signature. Both endpoints stay
     * callable, and the caller chooses one by method name. The parameter keys each one expects may
     * differ even though the Java types are the same.
     */
    @GET("user/pay-list-v2")
    Observable<String> pay_ming_xi_list( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

    @GET("user/image-list")
    Observable<String> getUploadImageList( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

    /**
     * Reads logistics for a normal order. The return flow has its own endpoint,
     * return_order_logistics_info, for the merchant-side shipment. Pick the matching one, because
     * both take a plain string map and the compiler cannot tell them apart.
     */
    @GET("mall/order_logistics_info")
    Observable<String> getOrderLogistics( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

    /**
     * Submits a return request as a POST with every parameter in the query string and an empty
     * body. Values are URL-encoded into the request line, so long free text in this map makes the
     * URL longer. A form body would not have that effect.
     */
    @POST("mall/return_apply")
    Observable<String> return_apply( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

    //确认收货
    @POST("mall/confirm_goods")
    Observable<String> confirmGOods( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

    //取消申请退货
    @POST("mall/cancel_return_apply")
    Observable<String> cancel_return_apply( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);


    //提交快递接口
   @POST("mall/return_submit_logistics")
    Observable<String> return_submit_logistics( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

   //商家快递信息接口
   @GET("mall/return_order_logistics_info")
    Observable<String> return_order_logistics_info( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);


   //再来一单
    @POST("mall/buy_again")
    Observable<String> zailaiyidan( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);


    /**
     * Lists return applications, and return_apply_info below fetches one of them. Together with
     * return_apply, cancel_return_apply and return_submit_logistics, these make up the return
     * flow. Each call is independent, and this interface does not enforce any order among them.
     */
    @GET("mall/return_apply_list")
    Observable<String> return_apply_list( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

    //退货申请详情
    @GET("mall/return_apply_info")
    Observable<String> return_apply_info( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

    //检查再来一单按钮接口
    @POST("mall/buy_again_check_info")
    Observable<String> zailaiyidanCheck( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);


    /**
     * Form-encoded, so the map (named params) is sent in the request body, not the URL. Retrofit
     * throws if any key or value in a FieldMap is null. An empty map sends an empty form body.
     */
    @FormUrlEncoded
    @POST("mall/read_msg")
    Observable<String> readMessage( @HeaderMap HashMap<String, String> headers,@FieldMap Map<String, String> params);


    /**
     * Posts its payment parameters as a query string under the user path. The mall path has its
     * own WeChat payment call, app_wx_order_pay. The two share a signature, so the caller's choice
     * of method alone decides which endpoint receives the request.
     */
    @POST("user/wx-app-pay")
    Observable<String> wx_app_pay( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);


    /**
     * Alipay counterpart to wx_app_pay under the user path, with the same query-string parameter
     * style and an empty body. The mall path has its own Alipay call, alipay_order_pay, which must
     * not be confused with this one.
     */
    @POST("user/ali-app-pay")
    Observable<String> ali_app_pay( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);


    /**
     * Form-encoded like readMessage, but it targets read_type_msg instead of read_msg. The keys in
     * the map decide which messages the server marks. The same null-value rule for FieldMap
     * applies.
     */
    @FormUrlEncoded
    @POST("mall/read_type_msg")
    Observable<String> readAllMessage( @HeaderMap HashMap<String, String> headers,@FieldMap Map<String, String> params);


    /**
     * Lists messages through a GET query. The read_msg and read_type_msg calls above change read
     * state, so a caller that wants current read marks must run this after those calls complete.
     */
    @GET("mall/msg_center_list")
    Observable<String> getMessageSortList( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);


    /**
     * Takes only headers, so the request URL has no query string and whatever it returns depends
     * on the headers alone. The caller must still pass a non-null map, because Retrofit rejects a
     * null HeaderMap.
     */
    @GET("mall/read_status")
    Observable<String> getMessageReadStatus( @HeaderMap HashMap<String, String> headers);


    /**
     * Like getMessageReadStatus, this is a headers-only GET. Both methods send the same header set
     * to different paths, so the caller can build that map once and reuse it for both calls.
     */
    @GET("mall/msg_center")
    Observable<String> getMessageCenter( @HeaderMap HashMap<String, String> headers);


    /**
     * Lists coupons through a GET query. The claim calls above, such as get_company_coupons,
     * gain_all_coupons_company, gain_all_coupons_product and get_sys_coupons, change what it
     * returns. Run it after a claim's Observable completes rather than in parallel with it, or the
     * list may not include the new coupon yet.
     */
    @GET("mall/my_coupons_list")
    Observable<String> getMineCouponList( @HeaderMap HashMap<String, String> headers,@QueryMap Map<String, String> params);

    //获取系统商家下的导航区的专区列别或全部列表
    @GET("mall/sys_index_zone_product_list")
    Observable<String> getSystemZoneList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    //获取系统商家下的专区的专区对应的商品列表（或者聚美好货中的商品列表
    @GET("mall/system_zone_product_list_app")
    Observable<String> getSystemZoneProductList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);



    //获取商家下的导航区的专区列别或全部列表
    @GET("mall/company_index_zone_product_list")
    Observable<String> getMerchantZoneList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);


}
