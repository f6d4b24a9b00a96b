/*
 * Keeps the server environment code (0 to 3) that HttpUrlUtil uses in step with a copy saved
 * through SPUtils. init must run before the other methods: it stores whether switching is allowed,
 * and when it is, either records the built-in environment on first run or pushes the saved one
 * back into HttpUrlUtil. switchAmbient changes both the live value and the saved value, but only
 * while switching is allowed. The display helpers map each environment code to a string resource.
 */
package com.example.yao12345.mvp.utils;

import android.content.Context;

import com.welbetix.public_library.model.HttpUrlUtil;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.R;

import java.util.ArrayList;
import java.util.List;

public class BaseUrlAmbientUtil {
    private static final String BASE_URL_AMBIENT_IS_CAN_SWITCH = "base_url_ambient_is_can_switch";
    private static final String BASE_URL_AMBIENT = "base_url_ambient";
    private static final int LOCAL_DEFAULT_VALUE = -1;


    public static void init() {
        // Environment code 3 turns switching off, and nothing is saved or restored for it.
        if (HttpUrlUtil.getEnvValue() == 3) {
            //发布版本不能切换环境
            SPUtils.putBoolean(BASE_URL_AMBIENT_IS_CAN_SWITCH, false);
        } else {
            SPUtils.putBoolean(BASE_URL_AMBIENT_IS_CAN_SWITCH, true);
            //如果第一次进入，则赋值为当前环境
            if (BaseUrlAmbientUtil.getLocalBaseUrlAmbient() == LOCAL_DEFAULT_VALUE) {
                BaseUrlAmbientUtil.setLocalBaseUrlAmbient(HttpUrlUtil.getEnvValue());
            } else {
                // A choice saved in an earlier run overrides the built-in environment.
                HttpUrlUtil.setEnvValue(BaseUrlAmbientUtil.getLocalBaseUrlAmbient());
            }
        }

    }


    public static boolean isCanSwitchAmbient() {
        // Defaults to false, so switching is refused until init has stored the flag.
        return SPUtils.getBoolean(BASE_URL_AMBIENT_IS_CAN_SWITCH, false);
    }

    public static int getLocalBaseUrlAmbient() {
        return SPUtils.getInt(BASE_URL_AMBIENT, LOCAL_DEFAULT_VALUE);
    }

    public static void setLocalBaseUrlAmbient(int ambientMode) {
        SPUtils.putInt(BASE_URL_AMBIENT, ambientMode);
    }

    public static void switchAmbient(int ambient) {
        if (isCanSwitchAmbient()) {
            HttpUrlUtil.setEnvValue(ambient);
            setLocalBaseUrlAmbient(ambient);
        }
    }

    public static String getSwitchAmbientShowText(Context context) {
        String ambientShowText = "";
        // Any value outside 0 to 3, including the unsaved -1, leaves the text empty.
        switch (getLocalBaseUrlAmbient()) {
            case 0:
                ambientShowText = getAmbient206Text(context);
                break;
            case 1:
                ambientShowText = getAmbientTestText(context);
                break;
            case 2:
                ambientShowText = getAmbientAbTestText(context);
                break;
            case 3:
                ambientShowText = getAmbientReleaseText(context);
                break;
        }
        return ambientShowText;
    }


    public static String getAmbient206Text(Context context) {
        return context.getString(R.string.ambient_206);
    }

    public static String getAmbientTestText(Context context) {
        return context.getString(R.string.ambient_test);
    }

    public static String getAmbientAbTestText(Context context) {
        return context.getString(R.string.ambient_abtest);
    }

    public static String getAmbientReleaseText(Context context) {
        return context.getString(R.string.ambient_release);
    }


    /**
     * The list index matches the environment code, so position 2 is the same environment as code 2
     * in getSwitchAmbientShowText.
     */
    public static List<String> getAmbientTextList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(getAmbient206Text(context));
        list.add(getAmbientTestText(context));
        list.add(getAmbientAbTestText(context));
        list.add(getAmbientReleaseText(context));
        return list;
    }


}
