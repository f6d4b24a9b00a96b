/*
 * Caches two integer ids, a WeChat store id and a store id, in static fields backed by SPUtils
 * storage under separate keys. The getters read storage only while the cached field still holds
 * the initial 0, so 0 doubles as "unset" and a stored 0 is read again on every call. The int
 * setters ignore 0, and clearData removes both keys and resets both caches.
 */
package com.example.yao12345.mvp.utils;

import com.example.mvplibrary.utils.data_utils.IsNumber;
import com.example.mvplibrary.utils.data_utils.SPUtils;

/**
 * 微信id
 */
public class WechatStoreIdUtil {

    public static int INIT_COUPON_TYPE_DATA = 1;
    //微信店铺的缓存key
    private static String FILE_WECHAT_STORE_ID_INFO = "file_wechat_sstore_id_info";

    public static int INIT_WECHAT_STORE_ID_DATA = 0;//微信id初始值
    private static int wechat_sstore_id = INIT_WECHAT_STORE_ID_DATA;//微信id

    //门店id
    private static String FILE_SSTORE_ID_INFO = "file_sstore_id_info";
    public static int INIT_SSTORE_ID_DATA = 0;//门店id初始值
    private static int sstore_id = INIT_SSTORE_ID_DATA;//门店id

    //首页数据更新小红点
    public static int INIT_FIRST_ID_DATA = 0;
    //消息数据更新小红点
    public static int INIT_SECOND_ID_DATA = 0;
    //我的数据更新小红点
    public static int INIT_THIRD_ID_DATA = 0;


    /**
     * 获取微信id
     */
    public static int getWechatSstoreId() {
        if (wechat_sstore_id != INIT_WECHAT_STORE_ID_DATA) {
            return wechat_sstore_id;
        }

        // With nothing stored, the default 0 leaves the field unset, so the next call reads
        // storage again.
        wechat_sstore_id = SPUtils.getInt(FILE_WECHAT_STORE_ID_INFO, INIT_WECHAT_STORE_ID_DATA);
        return wechat_sstore_id;
    }

    /**
     * 获取门店id
     */
    public static int getSstoreId() {
        if (sstore_id != INIT_SSTORE_ID_DATA) {
            return sstore_id;
        } else {
            sstore_id = SPUtils.getInt(FILE_SSTORE_ID_INFO, INIT_SSTORE_ID_DATA);
            return sstore_id;
        }
    }

    /**
     * 设置微信id
     */
    public static void setWechatSstoreId(String wechat_sstore_id) {
        // Unlike the int overload, this stores whatever IsNumber.StringToNumber returns, including
        // 0.
        WechatStoreIdUtil.wechat_sstore_id = IsNumber.StringToNumber(wechat_sstore_id);
        SPUtils.putInt(FILE_WECHAT_STORE_ID_INFO, WechatStoreIdUtil.wechat_sstore_id);
    }

    public static void setWechatSstoreId(int wechat_sstore_id) {
        if (wechat_sstore_id == INIT_WECHAT_STORE_ID_DATA) {
            return;
        }
        WechatStoreIdUtil.wechat_sstore_id = wechat_sstore_id;
        SPUtils.putInt(FILE_WECHAT_STORE_ID_INFO, WechatStoreIdUtil.wechat_sstore_id);
    }

    /**
     * 设置门店id
     */
    public static void setSstoreId(int sstore_id) {
        if (sstore_id == INIT_SSTORE_ID_DATA) {
            return;
        }
        WechatStoreIdUtil.sstore_id = sstore_id;
        SPUtils.putInt(FILE_SSTORE_ID_INFO, WechatStoreIdUtil.sstore_id);
    }


    /**
     * 清空所有数据
     */
    public static void clearData() {
        SPUtils.remove(FILE_WECHAT_STORE_ID_INFO);
        SPUtils.remove(FILE_SSTORE_ID_INFO);
        wechat_sstore_id = INIT_WECHAT_STORE_ID_DATA;
        sstore_id = INIT_SSTORE_ID_DATA;
    }


    /**
     * 判断门店id是否存在
     */
    public static boolean isSstoreIdTrue() {
        return getSstoreId() != INIT_SSTORE_ID_DATA;
    }

    /**
     * 判断微信id是否存在
     */
    public static boolean isTrue() {
        // A value of -1 also counts as absent: with -1 stored, this returns false while
        // getWechatSstoreId still returns -1.
        return getWechatSstoreId() != INIT_WECHAT_STORE_ID_DATA && getWechatSstoreId() != -1;
    }


}
