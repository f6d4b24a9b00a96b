/*
 * Paging defaults and process-wide flags, added to what ContantsBase provides. Every field is
 * static and non-final, so a change made by one screen is seen by all the others.
 */
package com.welbetix.public_library.mvp.data.common;

import com.example.mvplibrary.commom.ContantsBase;

public class Contants extends ContantsBase {

    public static int PAGE = 1;
    public static int PAGE_SIZE = 10;
    public static int PAGE_SIZE_THREE = 3;
    public static int PAGE_SIZE_TEN = 10;
    public static String UM_APP_KEY = "YOUR_UMENG_APP_KEY";

    //是否需要提示更新
    public static boolean isToasUpdate = false;

    //是否需要重启服务
    public static boolean isNeedStartService = true;

    //开屏广告是否展示
    public static boolean isShowAdvertisement = false;

    //是否支付完成
    public static boolean isPayCompleted = false;
}
