/*
 * Chooses the server base address. A set mall.base.url system property takes priority; otherwise
 * the mutable static ENV_VALUE, release (3) by default, picks one of four built-in addresses.
 * getEnvValue and setEnvValue read and write that shared field, and getBaseUrl reads it on each
 * call.
 */
package com.welbetix.public_library.model;

public class HttpUrlUtil {

    // 206环境
    private static final String URL_EVI_CAR_API_206 = "https://api.mall-service.example/api/";

    // 正式环境
    private static final String URL_EVI_CAR_API_RELEASE = "https://api.mall-service.example/api/";

    // 测试环境
    private static final String URL_EVI_CAR_API_TEST = "https://api.mall-service.example/api/";

    // ABTEST环境
    private static final String URL_EVI_CAR_API_ABTEST = "https://api.mall-service.example/api/";

    // 切换环境
    // 0：206环境，  1：测试环境， 2：ABTEST环境， 3：正式环境
    public static int  ENV_VALUE = 3;
    /**
     * These names match the literal case labels in getBaseUrl.
     */
    public static final int  ENV_206 = 0;
    public static final int  ENV_TEST = 1;
    public static final int  ENV_ABTEST = 2;
    public static final int  ENV_RELEASE = 3;

    /**
     * For example, with no property set and ENV_VALUE at 1, this returns URL_EVI_CAR_API_TEST. A
     * value outside 0 to 3 returns a fixed message text instead of an address.
     */
    public static String getBaseUrl(){
        if (System.getProperty("mall.base.url") != null) return System.getProperty("mall.base.url");
        switch (ENV_VALUE) {
            case 0:
                return URL_EVI_CAR_API_206;
            case 1:
                return URL_EVI_CAR_API_TEST;
            case 2:
                return URL_EVI_CAR_API_ABTEST;
            case 3:
                return URL_EVI_CAR_API_RELEASE;
            default:
                return "ENV_VALUE设置有误，请检查";
        }
    }

    public static int getEnvValue() {
        return ENV_VALUE;
    }

    /**
     * No range check happens here.
     */
    public static void setEnvValue(int envValue) {
        ENV_VALUE = envValue;
    }
}
