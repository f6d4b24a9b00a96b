package com.welbetix.public_library.mvp.data.common;

/**
 * 第三方常量管理
 */

public class ThirdPartyContants {

    //微信相关
    public static final String APPID_WEIXIN = "YOUR_WECHAT_APP_ID";
    //小程序原始ID
    public static final String ID_MINI_WEIXIN = "YOUR_MINI_PROGRAM_ID";
}
