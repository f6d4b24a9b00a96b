/*
 * Holds the server base address, a separate image address and the relative endpoint paths that
 * requests are built from, all as string constants. BASE_URL is set once, when this class is first
 * loaded, by calling HttpUrlUtil.getBaseUrl(). Any later change to the environment value or the
 * mall.base.url system property does not reach it. Every endpoint path begins with login/, user/
 * or mall/ and has no leading slash, while the built-in base addresses end in a slash.
 */
package com.welbetix.public_library.model;

/**
 * Every field is public static final. The plain string literals are compile-time constants, so
 * classes that use them get the value copied in when they are compiled; BASE_URL is not a
 * compile-time constant and is read at run time. Choose the environment through
 * HttpUrlUtil.setEnvValue or the mall.base.url property before anything first touches this class.
 * Two pairs of names share one path: PLATFORM_COUPON with SYS_COUPON, and SINGLE_COMPANY_COUPON
 * with COUPON_FOR_MERCHANT. Editing one name of a pair leaves the other unchanged.
 */
public class HttpUrl {
    /**
     * 基础地址
     */
    public static final String BASE_URL = HttpUrlUtil.getBaseUrl();

    /**
     * 图片相关地址，公共图片中心地址
     */
    public static final String IMAGE_URL = "https://api.mall-service.example/app/Admin/";



    /**
     * 发送短信验证码
     */
    public static final String SMS = "login/get-code";

    /**
     * 登录-通过接收验证码
     */
    public static final String LOGIN_SMS = "login/handset-code";

    /**
     * 登录-微信
     */
    public static final String LOGIN_WECHAT = "login/wx_app";

    /**
     * 登录-密码
     */
    public static final String LOGIN_PWD = "login/account";

    /**
     * 登录-微信-获取手机号
     */
    public static final String LOGIN_BIND_MOBILE = "login/wx_app_phone";

    /**
     * 绑定微信手机号
     */
    public static final String BIND_WECHAT = "login/wx_bundle_phone";

    /**
     * App版本更新检测
     */
    public static final String APP_CHECK_VERSION = "user/check-version";

    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = "user/person-info";

    /**
     * 绑定微信标识
     */
    public static final String WECHAT_BUNDLE = "user/bundle_wx";

    /**
     * 修改密码
     */
    public static final String MODIFY_PWD = "user/change-password";

    /**
     * 修改手机号
     */
    public static final String MODIFY_MOBILE = "user/change-phone";

    /**
     * 商城微信解绑
     */
    public static final String WECHAT_UN_BUNDLE = "user/un_bundle_wx";

    /**
     * 支付流水
     */
    public static final String PAY_LIST = "user/pay-list";

    /**
     * 收支明细列表
     */
    public static final String PAY_MING_XI_LIST = "user/pay-list-v2";

    /**
     * 支付宝支付
     */
    public static final String ali_app_pay = "user/ali-app-pay";

    /**
     * 微信支付
     */
    public static final String wx_app_pay = "user/wx-app-pay";

    /**
     * 已上传图片列表
     */
    public static final String UPLOAD_IMG_RECORD_LIST = "user/image-list";

    /**
     * 上传图片
     */
    public static final String UPLOAD_IMG = "user/upload-image";

    /**
     * 门店信息
     */
    public static final String STORE_INFO = "user/stores-info";
    /**
     * 首页广告
     */
    public static final String MALL_AD_LIST = "mall/ad_list";
    /**
     * 首页广告
     */
    public static final String MALL_AD_LIST_V2 = "mall/ad_list_v2";
    /**
     * 首页商城新闻
     */
    public static final String MALL_NEWS = "mall/mall_news";
    /**
     * 商城系统分类
     */
    public static final String SYSTEM_CATE_LIST = "mall/system_type_list";
    /**
     * 根据分类获取商品列表
     */
    public static final String SYSTEM_CATE_PRODUCT_LIST = "mall/system_type_product_list_app";
    /**
     * 根据搜索条件获取商品列表
     */
    public static final String SEARCH_RESULT_LIST = "mall/sys_product_list_by_search";
    /**
     * 搜索历史列表
     */
    public static final String SEARCH_HISTORY_LIST = "mall/shop_search_list";
    /**
     * 热门搜索列表
     */
    public static final String SEARCH_HOT_LIST = "mall/hot_title_list";
    /**
     * 搜索商品和商家列表
     */
    public static final String SEARCH_GOODS_AND_MERCHANT_LIST = "mall/system_search_product_list_app";
    /**
     * 商家商品分类
     */
    public static final String MERCHANT_PRODUCT_SORT_KEY_LIST = "mall/company_type_list";
    /**
     * 根据商家分类获取商品列表
     */
    public static final String MERCHANT_PRODUCT_SORT_VALUE_LIST = "mall/company_type_product_list";
    /**
     * 商家专区商品列表
     */
    public static final String MERCHANT_ZONE_PRODUCT_LIST = "mall/company_zone_product_list";
    /**
     * 商家推荐商品列表
     */
    public static final String MERCHANT_RECOMMEND_LIST = "mall/company_good_product_list";
    /**
     * 商家详情
     */
    public static final String MERCHANT_DETAIL = "mall/company_info";
    /**
     * 商家首页专区商品列表
     */
    public static final String MERCHANT_ZONE_LIST = "mall/company_index_zone_product_list";
    /**
     * 商品详情
     */
    public static final String GOODS_DETAIL_INFO = "mall/product_info";
    /**
     * 获取商品收藏列表
     */
    public static final String GOODS_COLLECT = "mall/collect_list";
    /**
     * 添加商品收藏
     */
    public static final String GOODS_ADD_COLLECT = "mall/add_collect";
    /**
     * 取消商品收藏
     */
    public static final String GOODS_CANCEL_COLLECT = "mall/cancel_collect";
    /**
     * 添加购物车
     */
    public static final String GOODS_ADD_SHOPPING_CART = "mall/join_shopping_car";
    /**
     *  平台专区商品列表
     */
    public static final String SYSTEM_ZONE_PRODUCT_LIST = "mall/system_zone_product_list_app";
    /**
     *  平台首页专区商品列表
     */
    public static final String SYSTEM_ZONE_LIST = "mall/sys_index_zone_product_list";
    /**
     *  好货推荐列表
     */
    public static final String MALL_HAO_HUO_RECOMMEND_LIST = "mall/system_good_product_list";
    /**
     *  消息分类
     */
    public static final String MESSAGE_SORT_LIST = "mall/msg_center_list";
    /**
     *  消息中心
     */
    public static final String MESSAGE_CENTER = "mall/msg_center";
    /**
     * 单家优惠券
     */
    public static final String SINGLE_COMPANY_COUPON = "mall/single_company_provide_coupons_list";
    /**
     * 商品同款列表
     */
    public static final String GOODS_SIMILAR_LIST = "mall/similar_product_list";
    /**
     *  商品结算页面
     */
    public static final String GOODS_SETTLE_ORDER = "mall/settle_order";
    /**
     *  提交订单
     */
    public static final String SUBMIT_ORDER = "mall/submit_order";
    /**
     *  设置已读
     */
    public static final String MESSAGE_READ = "mall/read_msg";
    /**
     *  一键已读
     */
    public static final String MESSAGE_READ_STATUS = "mall/read_status";
    /**
     *  设置已读-分类已读
     */
    public static final String MESSAGE_READ_ALL = "mall/read_type_msg";
    /**
     *  平台优惠券列表
     */
    public static final String PLATFORM_COUPON = "mall/sys_provide_coupons_list";
    /**
     * 平台信息
     */
    public static final String GET_PLATFORM_INFO = "mall/sys_info";
    /**
     * 获取购物车列表
     */
    public static final String GET_CART_LIST = "mall/shopping_car_list";
    /**
     *  平台优惠券列表
     */
    public static final String SYS_COUPON = "mall/sys_provide_coupons_list";
    /**
     *  单家商家优惠券列表
     */
    public static final String COUPON_FOR_MERCHANT = "mall/single_company_provide_coupons_list";
    /**
     *  获取平台优惠券
     */
    public static final String GET_PLATFORM_COUPON = "mall/get_sys_coupons";
    /**
     *  获取商家优惠券
     */
    public static final String GET_COUPON_FOR_MERCHANT = "mall/get_company_coupons";
    /**
     *  获取当前商家所有优惠券
     */
    public static final String GET_ALL_COUPON_FOR_MERCHANT = "mall/gain_all_coupons_company";
    /**
     *  获取购物车里商品所有优惠券
     */
    public static final String GET_ALL_COUPON_FOR_GOODS = "mall/gain_all_coupons_product";
    /**
     *  获取所有商家优惠券
     */
    public static final String ALL_MERCHANT_COUPON = "mall/all_company_provide_coupons_list";
    /**
     *订单列表
     */
    public static final String ORDER_LIST = "mall/order_list";
    /**
     *订单列表-version2
     */
    public static final String ORDER_LIST2 = "mall/order_list_v2";
    /**
     *订单信息
     */
    public static final String ORDER_INFO = "mall/order_info";
    /**
     *我的优惠券
     */
    public static final String MINE_COUPON = "mall/my_coupons_list";
    /**
     *  确认收货
     */
    public static final String CONFIRM_GOODS = "mall/confirm_goods";
    /**
     *  取消订单
     */
    public static final String CANCEL_ORDER = "mall/cancel_order";
    /**
     *  再来一单
     */
    public static final String ZAILAIYIDAN = "mall/buy_again";
    /**
     *  删除购物车
     */
    public static final String DELETE_CART = "mall/rid_shopping_car";
    /**
     *  购物车-更新数量
     */
    public static final String update_shopping_car = "mall/update_shopping_car";
    /**
     *  支付宝
     */
    public static final String alipay_order_pay = "mall/alipay_order_pay";
    /**
     *  微信
     */
    public static final String app_wx_order_pay = "mall/app_wx_order_pay";
    /**
     *  再来一单商品校验
     */
    public static final String ZAILAIYIDAN_CHECK = "mall/buy_again_check_info";
    /**
     *  申请退货列表
     */
    public static final String RETURN_APPLY_LIST = "mall/return_apply_list";
    /**
     *  退货申请详情
     */
    public static final String return_apply_info = "mall/return_apply_info";
    /**
     *  申请退货
     */
    public static final String RETURN_APPLY = "mall/return_apply";
    /**
     *  正常物流
     */
    public static final String WULIU_NORMAL = "mall/order_logistics_info";
    /**
     *  退货物流
     */
    public static final String return_order_logistics_info = "mall/return_order_logistics_info";
    /**
     *  上传物流信息
     */
    public static final String return_submit_logistics = "mall/return_submit_logistics";
    /**
     *  提交支付凭证图片
     */
    public static final String ORDER_PAY_IMAGE = "mall/order_pay_image";
    /**
     *  取消退货申请
     */
    public static final String cancel_return_apply = "mall/cancel_return_apply";


    /**
     * 商家列表
     */
    public static final String STORE_LIST = "user/stores-list";

    /**
     * 切换默认商家
     */
    public static final String STORE_SWITCH = "user/switch-stores";

    /**
     * 创建商家信息
     */
    public static final String STORE_CREATE = "user/create-stores";

    /**
     * 更新商家信息
     */
    public static final String STORE_UPDATE = "user/update-stores";

}
