// Stand-in for Kongzue DialogV3 (not served here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 结果提示框：成功打勾、错误打叉加文字，默认 1.5 秒后自动关闭（setTipTime 可改）。
 */
public class TipDialog extends WaitDialog {

    /**
     * The library's TYPE also has WARNING and OTHER; this stub has only these two.
     */
    public enum TYPE {SUCCESS, ERROR}

    private final TYPE type;

    private TipDialog(AppCompatActivity activity, CharSequence message, TYPE type) {
        super(activity, message);
        this.type = type;
    }

    public static TipDialog show(AppCompatActivity activity, CharSequence message, TYPE type) {
        TipDialog tipDialog = new TipDialog(activity, message, type);
        tipDialog.showBox();
        tipDialog.setTipTime(1500);
        return tipDialog;
    }

    @Override
    public TipDialog setTipTime(int time) {
        super.setTipTime(time);
        return this;
    }

    @Override
    protected View createIcon() {
        TextView icon = new TextView(activity);
        icon.setGravity(Gravity.CENTER);
        icon.setTextSize(36);
        icon.setText(type == TYPE.SUCCESS ? "\u2713" : "\u2715");
        icon.setTextColor(type == TYPE.SUCCESS ? Color.rgb(0x33, 0xAA, 0x55) : Color.rgb(0xE0, 0x30, 0x30));
        return icon;
    }
}
