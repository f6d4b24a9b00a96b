/*
 * Changes an Activity's status bar: it can make the bar transparent with content drawn beneath it,
 * switch its icons between dark and light, or paint it from a color resource. The icon mode only
 * changes one system UI flag, so it can be combined with either of the other two calls.
 */
package com.example.mvplibrary.utils.system_utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏设置
 */
public class StatusBarUtils {

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public static void setWindowStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the translucent flag is cleared and the window
        // draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORs the new flags into the current ones so that other system UI flags are kept.
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LAYOUT_STABLE keeps
        // the insets steady.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param isDark true 状态栏文字图标为深色（浅色背景），false 为浅色
     */
    public static void setStatusBarLightMode(Activity activity, boolean isDark) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons for a light background. Only this bit
        // is set or cleared.
        if (isDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * @param colorRes 颜色资源id
     */
    public static void setWindowStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a resource id, resolved here to a color value through ContextCompat.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
