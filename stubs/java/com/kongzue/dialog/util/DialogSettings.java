// Stand-in for Kongzue DialogV3 (not served here): only the members this app calls.
package com.kongzue.dialog.util;

/**
 * 全局弹窗设置。App 在启动时写入这些值；DEBUGMODE 打开时弹窗的显示和关闭会写日志。
 * 这里的弹窗只有亮色（白底）一种主题。
 */
public class DialogSettings {

    public enum STYLE {STYLE_KONGZUE, STYLE_IOS}

    public enum THEME {LIGHT}

    public static boolean DEBUGMODE = false;
    public static boolean autoShowInputKeyboard = false;
    public static STYLE style = STYLE.STYLE_KONGZUE;
    public static THEME theme = THEME.LIGHT;

    /** 恢复默认设置，调用方随后再改写需要的项 */
    public static void init() {
        DEBUGMODE = false;
        autoShowInputKeyboard = false;
        style = STYLE.STYLE_KONGZUE;
        theme = THEME.LIGHT;
    }
}
