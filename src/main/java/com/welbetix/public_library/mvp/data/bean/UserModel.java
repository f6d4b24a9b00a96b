/*
 * Holds one user's profile as a Serializable bean. It covers identifiers and login data (ids,
 * openid and unionid, mobile, token, client_id), the bound store's details, distribution status,
 * nickname and avatar fields, and the current and last vehicle archive records. There is no logic
 * beyond storing and returning fields. Getters return fields unchanged, so unset Strings and
 * objects read as null and unset ints read as 0. toString prints only a subset of the fields.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if its ICarArchivesModel and
 * DistributionInfoModel objects are serializable too, unless those fields are null.
 */
public class UserModel implements Serializable {

    /**
     * The int fields (is_bind_store, icar_id, wechat_user_id and is_distribution_user) default to
     * 0, so a value that was never set cannot be told apart from an explicit 0.
     */
    private int is_bind_store;
    /**
     * This field and union_id, declared further down, are separate fields with their own
     * accessors. Setting one leaves the other unchanged.
     */
    private String unionid;
    private String wechat_avatar;
    private int icar_id;
    private String openid;
    private String mobile;
    private int wechat_user_id;
    private String name;
    private String wechat_sstore_id;
    /**
     * The current vehicle archive; the previous one is kept in last_car_archives, declared lower
     * in the class. Both getters return the stored objects, so changes made through a returned
     * archive change this user's data.
     */
    private ICarArchivesModel car_archives;
    private String client_id;

    private String wx_shop_id;// 绑定的微信专享店铺ID
    private int is_distribution_user; //0不是 1是分销用户
    /**
     * Null until set, and set independently of the is_distribution_user flag above.
     */
    private DistributionInfoModel distribution_info;

    private String is_need_info; //是否弹出弹框 0不弹 1弹

    private String certificate_status; //资质状态：0待审核，1审核通过，2拒绝打回

    private String shop_id; //斧头店铺id
    private String shop_type; //店铺类型：1品牌维修店，2品牌新车店，3维修店
    private String shop_name; //店铺名字
    private String shop_person_name; //采购员姓名
    private String shop_purchase_phone; //采购员手机号
    private String shop_province; //店铺省份
    private String shop_city; //店铺城市
    private String shop_district; //店铺地区
    private String shop_location; //店铺详细地址
    /**
     * Kept as a String, so arithmetic needs parsing first; the text is returned exactly as set.
     */
    private String balance; //店铺余额
    private String handset; //店铺电话
    private String minip_user_name; //昵称
    private String minip_location; //店铺详情地址
    private String minip_head_photo; //用户头像
    private String minip_sex; //用户性别

    /**
     * These wx_ profile fields are separate values from the minip_ fields above; no getter falls
     * back from one group to the other.
     */
    private String wx_nickname;
    private String wx_head_img_url;
    private String is_bundle_wx;
    private String car_owner_name;


    private String wx_kf_id;
    private String wx_kf_id_url;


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

    public String getIs_need_info() {
        return is_need_info;
    }

    public void setIs_need_info(String is_need_info) {
        this.is_need_info = is_need_info;
    }

    public String getCertificate_status() {
        return certificate_status;
    }

    public void setCertificate_status(String certificate_status) {
        this.certificate_status = certificate_status;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_person_name() {
        return shop_person_name;
    }

    public void setShop_person_name(String shop_person_name) {
        this.shop_person_name = shop_person_name;
    }

    public String getShop_purchase_phone() {
        return shop_purchase_phone;
    }

    public void setShop_purchase_phone(String shop_purchase_phone) {
        this.shop_purchase_phone = shop_purchase_phone;
    }

    public String getShop_province() {
        return shop_province;
    }

    public void setShop_province(String shop_province) {
        this.shop_province = shop_province;
    }

    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public String getShop_district() {
        return shop_district;
    }

    public void setShop_district(String shop_district) {
        this.shop_district = shop_district;
    }

    public String getShop_location() {
        return shop_location;
    }

    public void setShop_location(String shop_location) {
        this.shop_location = shop_location;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getHandset() {
        return handset;
    }

    public void setHandset(String handset) {
        this.handset = handset;
    }

    public String getMinip_user_name() {
        return minip_user_name;
    }

    public void setMinip_user_name(String minip_user_name) {
        this.minip_user_name = minip_user_name;
    }

    public String getMinip_location() {
        return minip_location;
    }

    public void setMinip_location(String minip_location) {
        this.minip_location = minip_location;
    }

    public String getMinip_head_photo() {
        return minip_head_photo;
    }

    public void setMinip_head_photo(String minip_head_photo) {
        this.minip_head_photo = minip_head_photo;
    }

    public String getMinip_sex() {
        return minip_sex;
    }

    public void setMinip_sex(String minip_sex) {
        this.minip_sex = minip_sex;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

    public String getWx_head_img_url() {
        return wx_head_img_url;
    }

    public void setWx_head_img_url(String wx_head_img_url) {
        this.wx_head_img_url = wx_head_img_url;
    }

    public String getIs_bundle_wx() {
        return is_bundle_wx;
    }

    public void setIs_bundle_wx(String is_bundle_wx) {
        this.is_bundle_wx = is_bundle_wx;
    }

    public String getCar_owner_name() {
        return car_owner_name;
    }

    public void setCar_owner_name(String car_owner_name) {
        this.car_owner_name = car_owner_name;
    }

    public int getIs_bind_store() {
        return is_bind_store;
    }

    public void setIs_bind_store(int is_bind_store) {
        this.is_bind_store = is_bind_store;
    }

    /**
     * The token field is declared just below these accessors. Its position in the source does not
     * change how it behaves.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    private String union_id;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWechat_avatar() {
        return wechat_avatar;
    }

    public void setWechat_avatar(String wechat_avatar) {
        this.wechat_avatar = wechat_avatar;
    }

    public int getIcar_id() {
        return icar_id;
    }

    public void setIcar_id(int icar_id) {
        this.icar_id = icar_id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getWechat_user_id() {
        return wechat_user_id;
    }

    public void setWechat_user_id(int wechat_user_id) {
        this.wechat_user_id = wechat_user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWechat_sstore_id() {
        return wechat_sstore_id;
    }

    public void setWechat_sstore_id(String wechat_sstore_id) {
        this.wechat_sstore_id = wechat_sstore_id;
    }

    public ICarArchivesModel getCar_archives() {
        return car_archives;
    }

    public void setCar_archives(ICarArchivesModel car_archives) {
        this.car_archives = car_archives;
    }


    public ICarArchivesModel getLast_car_archives() {
        return last_car_archives;
    }

    public void setLast_car_archives(ICarArchivesModel last_car_archives) {
        this.last_car_archives = last_car_archives;
    }

    private ICarArchivesModel last_car_archives;

    public int getIs_distribution_user() {
        return is_distribution_user;
    }

    public void setIs_distribution_user(int is_distribution_user) {
        this.is_distribution_user = is_distribution_user;
    }

    public DistributionInfoModel getDistribution_info() {
        return distribution_info;
    }

    public void setDistribution_info(DistributionInfoModel distribution_info) {
        this.distribution_info = distribution_info;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    /**
     * Builds text from a fixed subset of fields. It leaves out the shop_ and minip_ fields, the
     * wx_ fields, is_bundle_wx, is_need_info, certificate_status and union_id.
     */
    @Override
    public String toString() {
        // Each field goes through String.valueOf during concatenation. A null prints as "null" and
        // does not throw, and the archives and distribution_info print through their own toString.
        // A new field appears here only if it is added to this chain by hand.
        return "UserModel{" +
                "is_bind_store=" + is_bind_store +
                ", unionid='" + unionid + '\'' +
                ", wechat_avatar='" + wechat_avatar + '\'' +
                ", icar_id=" + icar_id +
                ", openid='" + openid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", wechat_user_id=" + wechat_user_id +
                ", name='" + name + '\'' +
                ", wechat_sstore_id='" + wechat_sstore_id + '\'' +
                ", car_archives=" + car_archives +
                ", last_car_archives=" + last_car_archives +
                ", car_owner_name='" + car_owner_name + '\'' +
                ", token='" + token + '\'' +
                ", is_distribution_user=" + is_distribution_user +
                ", distribution_info=" + distribution_info +
                ", client_id='" + client_id + '\'' +
                '}';
    }
}
