// Stand-in for Kongzue DialogV3 (not served here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * 屏幕中间的等待框（转圈 + 文字）。同一时间只有一个等待/提示框，新的出现时旧的关闭。
 * setTipTime 之后到时自动关闭。
 */
public class WaitDialog extends BaseDialog {

    private static WaitDialog current;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    protected final CharSequence message;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            doDismiss();
        }
    };

    protected WaitDialog(AppCompatActivity activity, CharSequence message) {
        super(activity);
        this.message = message;
    }

    public static WaitDialog show(AppCompatActivity activity, CharSequence message) {
        WaitDialog waitDialog = new WaitDialog(activity, message);
        waitDialog.showBox();
        return waitDialog;
    }

    /** 显示 time 毫秒后自动关闭 */
    public WaitDialog setTipTime(int time) {
        HANDLER.removeCallbacks(dismissRunnable);
        HANDLER.postDelayed(dismissRunnable, time);
        return this;
    }

    protected void showBox() {
        if (current != null) {
            current.doDismiss();
        }
        current = this;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth(dp(120));
        box.setPadding(dp(20), dp(20), dp(20), dp(20));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        box.setBackground(bg);
        box.addView(createIcon());
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.BLACK);
        text.setTextSize(14);
        text.setPadding(0, dp(10), 0, 0);
        box.addView(text);
        cancelable = false;
        showContent(box, Gravity.CENTER, false);
    }

    protected View createIcon() {
        return new ProgressBar(activity);
    }

    @Override
    public void doDismiss() {
        HANDLER.removeCallbacks(dismissRunnable);
        if (current == this) {
            current = null;
        }
        super.doDismiss();
    }
}
