/*
 * String keys for stored settings, plus default longitude and latitude values kept as text, so
 * readers must parse them before use.
 */
package com.welbetix.public_library.mvp.data.common;

public class CommonParams {

    /**
     * These fields are static but not final, so any code can reassign them at runtime and every
     * reader then sees the new value.
     */
    public static String SP_IS_FIRST_NEW_VERSION = "is_first_new_version";
    public static String SP_IS_FIRST = "isFirst";
    public static String TIME_STAMP = "time_stamp";
    public static String SP_PHONE = "sp_phone";
    public static String SP_PASSWORD = "sp_pssword";
    public static String SP_THIS_VERSION = "is_this_version";
    public static String LONGITUDE = "longitude";
    public static String LATITUDE = "latitude";
    public static String DEFAULT_LONGITUDE = "113.337581";
    public static String DEFAULT_LATITUDE = "23.21245";

    public static String CAR_ID = "car_id";
    public static String AGREE_USER_AND_PRIVACY = "agree_user_and_privacy";

    /** 定位权限时间戳 */
    public static String TIME_STAMP_LOCATION_PERMISSION = "time_stamp_location_permission";

    /** 商家来电标示 */
    public static String TELEPHONE_RECEIVER = "telephone_receiver";

    /** 是否隐藏切换提示 */
    public static String HIDE_SWITCH_TIP_USER_ID_ = "hide_switch_tip_user_id_";

    /** 统计位置拒绝次数 */
    public static String LOCATION_REFUSE_COUNT = "location_refuse_count";



}
