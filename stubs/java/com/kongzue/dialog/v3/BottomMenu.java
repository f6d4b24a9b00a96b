// Stand-in for Kongzue DialogV3 (not served here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

/**
 * 从底部弹出的菜单：每个菜单项一行，点中后关闭菜单并回调 (文字, 序号)；可带一个"取消"按钮。
 */
public class BottomMenu extends BaseDialog {

    private String[] menuTextList = new String[0];
    private OnMenuItemClickListener onMenuItemClickListener;
    private DialogSettings.STYLE style = DialogSettings.style;
    private boolean showCancelButton = true;

    private BottomMenu(AppCompatActivity activity) {
        super(activity);
    }

    public static BottomMenu build(AppCompatActivity activity) {
        return new BottomMenu(activity);
    }

    public BottomMenu setMenuTextList(String[] menuTextList) {
        this.menuTextList = menuTextList;
        return this;
    }

    public BottomMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    /** STYLE_IOS 时菜单两侧留边并带圆角，其它样式铺满底部 */
    public BottomMenu setStyle(DialogSettings.STYLE style) {
        this.style = style;
        return this;
    }

    public BottomMenu setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public BottomMenu setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
        return this;
    }

    public BottomMenu show() {
        boolean ios = style == DialogSettings.STYLE.STYLE_IOS;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        if (ios) {
            root.setPadding(dp(10), 0, dp(10), dp(10));
        }
        LinearLayout menu = newGroup(ios);
        for (int i = 0; i < menuTextList.length; i++) {
            final String text = menuTextList[i];
            final int index = i;
            TextView item = newItem(text, Color.BLACK);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDismiss();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClick(text, index);
                    }
                }
            });
            menu.addView(item);
        }
        root.addView(menu);
        if (showCancelButton) {
            LinearLayout cancelGroup = newGroup(ios);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(8);
            cancelGroup.setLayoutParams(lp);
            // The cancel label is fixed here; the library's setCancelButtonText can change it.
            TextView cancel = newItem("取消", Color.GRAY);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDismiss();
                }
            });
            cancelGroup.addView(cancel);
            root.addView(cancelGroup);
        }
        showContent(root, Gravity.BOTTOM, true);
        return this;
    }

    private LinearLayout newGroup(boolean rounded) {
        LinearLayout group = new LinearLayout(activity);
        group.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        if (rounded) {
            bg.setCornerRadius(dp(12));
        }
        group.setBackground(bg);
        return group;
    }

    private TextView newItem(String text, int color) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, dp(14), 0, dp(14));
        return item;
    }
}
