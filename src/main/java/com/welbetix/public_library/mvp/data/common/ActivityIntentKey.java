/*
 * String constants that name the extras one screen puts into an intent and another reads back. A
 * value is found only when the sender and the receiver use the same string, so both sides must
 * refer to the same constant here. Where a value is a coded integer, the trailing comment lists
 * what each code means. The class holds only static final strings and has no behaviour.
 */
package com.welbetix.public_library.mvp.data.common;

/** activity间传递的Key值
 */
public class ActivityIntentKey {
    public static final String COUNT_DOWN = "count_down";  //页面跳转时秒表初始值
    public static final String JOIN_TYPE = "join_type";
    public static final String SEARCH_KEYWORD = "search_keyword";    //关键字
    /**
     * SORT, PRICE_ORDER and SOLD_NUMBER_ORDER are three distinct strings, so one set of extras can
     * carry a price order and a sales order at the same time without one overwriting the other.
     */
    public static final String SORT = "sort";  // 0 默认 1 升序 2 降序
    public static final String PRICE_ORDER = "price_order";  // 价格排序 0 默认 1 升序 2 降序
    public static final String SOLD_NUMBER_ORDER = "sold_number_order";  // 销量排序 0 默认 1 升序 2 降序
    public static final String STOCK_STATUS = "stock_status";    //状态 0 全部│  1 仅显示有货│ 2 无货
    public static final String THIRD_CATE_ID = "third_cate_id";
    public static final String SECOND_CATE_ID = "second_cate_id";
    public static final String FIRST_CATE_ID = "first_cate_id";
    public static final String IS = "is";
    public static final String INDEX = "index";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String COUPON_ID = "coupon_id";
    public static final String MIN_PRICE = "min_price";
    public static final String MAX_PRICE = "max_price";
    public static final String DETAILS_TYPE = "details_type";   //详情type
    public static final String FROM_TYPE = "from_type";
    public static final String CONTENT = "content";
    public static final String GOODS_TYPE = "goods_type"; //1 普通商品 2: 4s品牌展示商品 品牌商品
    public static final String OTHER_PARTY_USER_INFO = "other_party_user_info";//对方信息
    public static final String POSITION = "position";
    public static final String COUPON_TYPE = "coupon_type";
    /**
     * USER_COUPON_ID and the two suffixed keys below map to different strings, so a goods coupon
     * id and a service coupon id can travel together in the same extras.
     */
    public static final String USER_COUPON_ID = "user_coupon_id";
    public static final String USER_COUPON_ID_GOODS = "user_coupon_id_goods";   //优惠券
    public static final String USER_COUPON_ID_SERVICES = "user_coupon_id_services";   //优惠券
    public static final String REPORT_ID = "report_id";
    public static final String FROM_CART = "from_cart";
    public static final String COUNT = "count";
    public static final String COMPANY_IDS = "company_ids";
    public static final String PACKAGE_ID = "package_id";
    public static final String RECEIVE_MESSAGE = "receive_message";
    public static final String TYPE_CONTACT = "type_contact";   //联系类型
    /**
     * Unlike most keys here, this string is mixed case. Extra lookups match case exactly, so the
     * value has to be written exactly as given.
     */
    public static final String ICARARCHIVESMODEL = "ICarArchivesModel";
    public static final String PRODUCT_ENTERPRISE = "product_enterprise"; //0云仓 1商城
    public static final String SPEC_ID = "spec_id";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String SSTORE_ID = "sstore_id";
    public static final String STORE_NAME = "store_name";
    public static final String STORE_TYPE = "store_type";
    public static final String AD_ID = "ad_id";
    public static final String AD_LINK = "ad_link";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String ACTIVITY_TYPE = "activity_type";  // 活动专用 参数 0（普通活动） 11（节节特惠）
    public static final String ID = "id";
    public static final String DISTRIBUTION_STORE_TYPE = "distribution_store_type";  // 1 分销门店  2 服务平台
    public static final String COUPONLIST_TYPE = "couponlist_type";     // 1 我的优惠 2可领取优惠券 3商家预定的优惠券
    public static final String SERVICE_ID = "service_id";
    public static final String GOODS_ID = "goods_id";
    public static final String MONTH = "month";
    public static final String CAR_NO = "car_no";
    public static final String FUNCTION_TYPE = "function_type";
    public static final String SERVICES = "services";   //服务  集合 / 服务方案对象
    public static final String GOODS = "goods";     //服务方案 配件  集合
    public static final String CARD = "card";      //服务方案 卡项  集合
    public static final String RECORD_ID = "record_id";      //预约开单ID
    public static final String RECORD_TYPE = "record_type";      //1:预约单2:报价单3:工单
    public static final String JUMP_TYPE = "jump_type";      //是否是活动接口
    public static final String SERVICE_PLAN = "service_plan";      // 服务方案对象
    public static final String GOODS_MODEL = "goods_model";      // 服务方案 配件
    public static final String ORDER_ID = "order_id";      //订单id。
    public static final String IS_BACK_STORE = "is_back_store";      //服务方案配件 是否回店 1 回店 0 不回店。
    /**
     * This key is a separate string from USER_COUPON_ID, so a receive id and a coupon id are
     * stored and read independently.
     */
    public static final String USER_RECEIVE_COUPON_ID = "user_receive_coupon_id";      //商家预定的优惠券领取id。
    public static final String USER_INFO = "user_info";      //聊天历史 用户信息
    /**
     * This key is kept apart from SSTORE_ID by its own string, so the ordering side's store id and
     * the current store id can be passed together.
     */
    public static final String WECHAT_SSTORE_ID = "wechat_sstore_id";      //服务方案 点单者的门店id
    /**
     * SERVICE_PLAN_ORDER_ID and SERVICE_PLAN_ORDERID further down hold different strings. They
     * name two separate extras, so a value put under one is not found under the other.
     */
    public static final String SERVICE_PLAN_ORDER_ID = "service_plan_order_id";
    public static final String is_template = "is_template";      //是否为品牌模板门店
    public static final String BUNDLE_KEY_CHAT_LIST = "bundle_key_chat_list";
    public static final String CONFIRM_ORDER_TYPE_GOODS = "confirm_order_type_goods";      //是否为品牌模版门店过来的配件
    public static final String CONFIRM_ORDER_TYPE_SERVICE = "confirm_order_type_service";      //是否为品牌模版门店过来的服务
    public static final String SELECTED_COUPON_ID = "selected_coupon_id";      //选中优惠卷（商品/服务）
    public static final String SERVICE_PLAN_ORDERID = "service_plan_orderid";      //服务方案orderid
    /**
     * This string equals CommonParams.CAR_ID, so anything written with either constant is read
     * back by the other.
     */
    public static final String CAR_ID = "car_id";
    /**
     * This key is mixed case like ICARARCHIVESMODEL, so it only matches a lookup that uses exactly
     * this spelling.
     */
    public static final String CURRENTITEM = "CurrentItem";
    public static final String LIST = "list";
    public static final String MODEL = "model";
    public static final String ORDER_MODEL = "order_model";
    public static final String ORDER_TYPE = "order_type";
    public static final String SEARCH_HISTORY_CODING = "search_history_coding";
    public static final String SHOW_INDEX = "show_index";
    public static final String SPU_ID = "spu_id";
    public static final String VALUE = "value";
    public static final String YEAR = "year";
}
