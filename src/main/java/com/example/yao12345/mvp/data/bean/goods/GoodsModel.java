/*
 * Describes one product: catalogue fields, pricing, activity and purchase limits, batch data,
 * media, an optional SkuModel of specifications, a coupon status object and a linked product in
 * give_info. It also carries view and cart-edit state whose starting values are set by field
 * initializers. Many String getters swap a null field for "", while others, including
 * getProduct_id, getStock and all list and object getters, return the raw value, so callers must
 * know which kind they are reading.
 */
package com.example.yao12345.mvp.data.bean.goods;

import com.example.yao12345.mvp.data.bean.coupon.CouponTakeStatusResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Public fields and private fields with accessors are mixed: give_info, give_number, sys_price,
 * stock, isValid and the cart-edit fields are written directly, and all but stock have no
 * accessor, so a rule added to a setter never applies to them.
 */
public class GoodsModel implements Serializable {

    private String product_id;
    /**
     * getCoupons_list returns this as stored, so it is null whenever it was never set.
     */
    private CouponTakeStatusResponseModel coupons_list;
    private String cover_img; //更改封面首页获取图片连接
    private String product_name; //商品名称
    /**
     * Prices are text; their getters return "" when unset, so a caller parsing them with new
     * BigDecimal or Double.parseDouble must check for empty first, because both throw
     * NumberFormatException on "".
     */
    private String last_price;  //起批价格
    private String specifications; //规格
    private String unit;   //单位
    private String original_price; //原价
    private String discount_price; //折扣价
    private String activity_type; //活动类型
    private String activity_price; //活动价格
    private String limit_count;    //每人限购多少
    private String activity_buy_number; //购买数量
    private String activity_give_number;   //赠送数量
    private String sold_number;    //已售数量
    private String product_enterprise;   //经营单位
    private String below_time;    //商品到期时间
    private String over_time;    //上架到期时间
    private String is_show_qi_word; //是否显示品字
    private String video;   //视频链接
    private List<String> more_img;  //多张图片
    private String stock_status; //库存状态
    private String detail;    //详情
    private String cycle_limit_day; //周期限购天数
    private String cycle_limit_number;//周期限购数量
    /**
     * With each_increment this is text that the getters turn into "" when null; with min_order
     * "10" and each_increment "5" a caller parses 10 and 5, but with both unset it gets "", and
     * Integer.parseInt("") throws NumberFormatException.
     */
    private String min_order; //最小起订量
    private String each_increment; //每次递增数量
    private String notation_titanic; //记标准单位
    private String bar_code; //条形码
    private String start_product_time; //批号开始生产时间
    private String start_valid_time; //批号开始有效期
    private String start_batch_number; //批号开始批号
    private String is_replace; //商品详情是否有替换商品
    private String replace_content; //商品详情替换商品名称
    /**
     * String flag, separate from the boolean isValid below; setting one never changes the other,
     * and getIs_valid reports "" rather than null when it is unset.
     */
    private String is_valid;
    /**
     * shop_car_id and car_number are returned as stored, with no "" fallback.
     */
    private String shop_car_id;//购物车订单id
    private String car_number;//购物车商品数量
    private String cover_video; //素材视频视频，用于分享
    private String product_label;   //记标签
    private List<String> product_symbol; //商品记白名单

    /**
     * Null unless a SkuModel was set; getSku does not substitute an empty one, so check it before
     * reading its attrs or its group list.
     */
    private SkuModel sku;//多规格

    /**
     * A second GoodsModel nested inside this one; serializing this object also serializes it, and
     * anything it links to in turn.
     */
    public GoodsModel give_info; //关联商品
    /**
     * Public String with no accessor; nothing here checks it against give_info, so the two can
     * disagree.
     */
    public String give_number; //关联商品的总数量

    public String sys_price; //系统满减
    /**
     * Public and also reachable through getStock/setStock; both paths touch the same field, and
     * neither turns null into "".
     */
    public String stock;

    private String brand_name;

    /**
     * The three wx_ fields are returned as stored and may be null.
     */
    private String wx_shop_id;//店铺Id，导游入驻商家的小店id
    private String wx_kf_id;//客服id
    private String wx_kf_id_url;//客服url

    private String purchase_amount;//已经购买过

    private String distribution_way;

    private String activity_remark;

    /**
     * Its getter returns the raw field, so "1".equals(getCollect_status()) avoids the
     * NullPointerException that getCollect_status().equals("1") throws when it is unset.
     */
    private String collect_status;//1 已收藏
    /**
     * A freshly built instance starts with isPlay false, isStart true, isValid true and isPause
     * false; in this class only the setters and direct writes to the public isValid change them.
     */
    private boolean isPlay = false;//是否正在播放
    private boolean isStart = true;//是否收起
    public boolean isValid = true;//购物车中该商品类型是否全都有库存
    private boolean isPause = false;//是否失效

    //编辑购物车
    public boolean isSelectGood;
    /**
     * These cart-edit fields, with isSelectGood above, are public and have no accessors;
     * isSelectGood starts false and the Strings start null, with no "" fallback.
     */
    public String  title;
    public String buy_number;
    public String return_number;
    public String can_return_number;
    public String company_name;

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }


    public String getWx_shop_id() {
        return wx_shop_id;
    }

    public void setWx_shop_id(String wx_shop_id) {
        this.wx_shop_id = wx_shop_id;
    }

    public String getWx_kf_id() {
        return wx_kf_id;
    }

    public void setWx_kf_id(String wx_kf_id) {
        this.wx_kf_id = wx_kf_id;
    }

    public String getWx_kf_id_url() {
        return wx_kf_id_url;
    }

    public void setWx_kf_id_url(String wx_kf_id_url) {
        this.wx_kf_id_url = wx_kf_id_url;
    }

    public boolean isPlay() {
        // Reads the flag that starts false; setPlay is its only writer in this class.
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public String getShop_car_id() {
        return shop_car_id;
    }

    public void setShop_car_id(String shop_car_id) {
        this.shop_car_id = shop_car_id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public boolean isPause() {
        // Reads isPause, which starts false and changes only through setPause.
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public String getIs_valid() {
        return is_valid == null ? "" : is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public String getProduct_id() {
        // Unlike most String getters here, this one can return null, so code that uses the id as a
        // key or request value must handle that.
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCover_img() {
        // Returns "" for a missing value so callers can call isEmpty or equals on it directly; the
        // same rule covers every String getter from getIs_valid through getReplace_content, while
        // getMore_img returns its list as stored.
        return cover_img == null ? "" : cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getProduct_name() {
        return product_name == null ? "" : product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getLast_price() {
        return last_price == null ? "" : last_price;
    }

    public void setLast_price(String last_price) {
        this.last_price = last_price;
    }

    public String getSpecifications() {
        return specifications == null ? "" : specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOriginal_price() {
        return original_price == null ? "" : original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getDiscount_price() {
        return discount_price == null ? "" : discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getActivity_type() {
        return activity_type == null ? "" : activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_price() {
        return activity_price == null ? "" : activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getLimit_count() {
        return limit_count == null ? "" : limit_count;
    }

    public void setLimit_count(String limit_count) {
        this.limit_count = limit_count;
    }

    public String getActivity_buy_number() {
        return activity_buy_number == null ? "" : activity_buy_number;
    }

    public void setActivity_buy_number(String activity_buy_number) {
        this.activity_buy_number = activity_buy_number;
    }

    public String getActivity_give_number() {
        return activity_give_number == null ? "" : activity_give_number;
    }

    public void setActivity_give_number(String activity_give_number) {
        this.activity_give_number = activity_give_number;
    }

    public String getSold_number() {
        return sold_number == null ? "" : sold_number;
    }

    public void setSold_number(String sold_number) {
        this.sold_number = sold_number;
    }

    public String getProduct_enterprise() {
        return product_enterprise == null ? "" : product_enterprise;
    }

    public void setProduct_enterprise(String product_enterprise) {
        this.product_enterprise = product_enterprise;
    }

    public String getBelow_time() {
        return below_time == null ? "" : below_time;
    }

    public void setBelow_time(String below_time) {
        this.below_time = below_time;
    }

    public String getOver_time() {
        return over_time == null ? "" : over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getIs_show_qi_word() {
        return is_show_qi_word == null ? "" : is_show_qi_word;
    }

    public void setIs_show_qi_word(String is_show_qi_word) {
        this.is_show_qi_word = is_show_qi_word;
    }

    public String getVideo() {
        return video == null ? "" : video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getMore_img() {
        // Returns the stored list itself, or null; changes made through the returned list show up
        // in this object.
        return more_img;
    }

    public void setMore_img(List<String> more_img) {
        this.more_img = more_img;
    }

    public String getStock_status() {
        return stock_status == null ? "" : stock_status;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCycle_limit_day() {
        return cycle_limit_day == null ? "" : cycle_limit_day;
    }

    public void setCycle_limit_day(String cycle_limit_day) {
        this.cycle_limit_day = cycle_limit_day;
    }

    public String getCycle_limit_number() {
        return cycle_limit_number == null ? "" : cycle_limit_number;
    }

    public void setCycle_limit_number(String cycle_limit_number) {
        this.cycle_limit_number = cycle_limit_number;
    }

    public String getMin_order() {
        return min_order == null ? "" : min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getEach_increment() {
        return each_increment == null ? "" : each_increment;
    }

    public void setEach_increment(String each_increment) {
        this.each_increment = each_increment;
    }

    public String getNotation_titanic() {
        return notation_titanic == null ? "" : notation_titanic;
    }

    public void setNotation_titanic(String notation_titanic) {
        this.notation_titanic = notation_titanic;
    }

    public String getBar_code() {
        return bar_code == null ? "" : bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getStart_product_time() {
        return start_product_time == null ? "" : start_product_time;
    }

    public void setStart_product_time(String start_product_time) {
        this.start_product_time = start_product_time;
    }

    public String getStart_valid_time() {
        return start_valid_time == null ? "" : start_valid_time;
    }

    public void setStart_valid_time(String start_valid_time) {
        this.start_valid_time = start_valid_time;
    }

    public String getStart_batch_number() {
        return start_batch_number == null ? "" : start_batch_number;
    }

    public String getIs_replace() {
        return is_replace == null ? "" : is_replace;
    }

    public void setIs_replace(String is_replace) {
        this.is_replace = is_replace;
    }

    public String getReplace_content() {
        return replace_content == null ? "" : replace_content;
    }

    public void setReplace_content(String replace_content) {
        this.replace_content = replace_content;
    }

    public String getCover_video() {
        // From here on the getters return fields as stored, so cover video, label, symbol list,
        // coupons, sku, brand and the remaining Strings can all come back null.
        return cover_video;
    }

    public void setCover_video(String cover_video) {
        this.cover_video = cover_video;
    }

    public String getProduct_label() {
        return product_label;
    }

    public void setProduct_label(String product_label) {
        this.product_label = product_label;
    }

    public List<String> getProduct_symbol() {
        return product_symbol;
    }

    public void setProduct_symbol(List<String> product_symbol) {
        this.product_symbol = product_symbol;
    }

    public CouponTakeStatusResponseModel getCoupons_list() {
        return coupons_list;
    }

    public void setCoupons_list(CouponTakeStatusResponseModel coupons_list) {
        this.coupons_list = coupons_list;
    }

    /**
     * Storing null here is allowed; getStart_batch_number then reports "".
     */
    public void setStart_batch_number(String start_batch_number) {
        this.start_batch_number = start_batch_number;
    }

    public SkuModel getSku() {
        return sku;
    }

    public void setSku(SkuModel sku) {
        this.sku = sku;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getPurchase_amount() {
        return purchase_amount;
    }

    public void setPurchase_amount(String purchase_amount) {
        this.purchase_amount = purchase_amount;
    }

    public String getDistribution_way() {
        return distribution_way;
    }

    public void setDistribution_way(String distribution_way) {
        this.distribution_way = distribution_way;
    }

    public String getActivity_remark() {
        return activity_remark;
    }

    public void setActivity_remark(String activity_remark) {
        this.activity_remark = activity_remark;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public boolean isStart() {
        // Backed by isStart, which defaults to true, so an instance whose setStart was never
        // called reports true.
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }
}
