/*
 * Builds a confirm/cancel Dialog whose layout is created entirely in code: a vertical LinearLayout
 * with a white rounded background that holds an optional title, either the supplied content view
 * or a message, and a row of up to two buttons. The setters only store values and return this, so
 * they can be chained in any order, and nothing is created until build(). Each build() call makes
 * a new Dialog and new views, except contentView, which is moved into the new layout. A button
 * click runs the stored listener and then dismisses the dialog.
 */
package com.example.mvplibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mvplibrary.utils.system_utils.DensityUtils;

/**
 * 功能：确认/取消提示的 dialog，界面在代码中创建：标题、内容（文字或传入的View）、取消和确定按钮。<br>
 * 没有设置的标题/内容不显示；用 (Context) 创建时按钮默认为"取消""确定"，
 * 传入内容View时只显示设置了文字的按钮。点击按钮先回调监听器再关闭 dialog。<br>
 * e.g.
 * new DialogBuilder(mContext).title("提示").message("确定删除吗？")
 *      .setSureOnClickListener(sureListener).build().show();
 */
public class DialogBuilder {

    private Context context;
    /**
     * Stays 0 with the one-argument constructor, and Dialog treats a theme id of 0 as the
     * context's default dialog theme.
     */
    private int themeResId;
    private View contentView;

    private String title;
    private String message;
    private String sureText;
    private String cancelText;
    private boolean cancelable = true;
    private boolean touchOutside = true;
    /**
     * When false, the window is 80% of the screen width; when true, it matches the parent width.
     */
    private boolean fullScreen = false;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener sureClickListener;

    public DialogBuilder(Context context) {
        this.context = context;
        // Only this constructor supplies default button texts. The three-argument one leaves both
        // null, so no button row appears there until sureText or cancelText is called.
        this.sureText = "确定";
        this.cancelText = "取消";
    }

    /**
     * @param themeResId  使用的主题风格
     * @param contentView 内容的View
     */
    public DialogBuilder(Context context, int themeResId, View contentView) {
        this.context = context;
        this.themeResId = themeResId;
        this.contentView = contentView;
    }

    public DialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder message(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder sureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public DialogBuilder cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * 返回键能否关闭
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 点击外侧能否关闭
     */
    public DialogBuilder setTouchOutside(boolean touchOutside) {
        this.touchOutside = touchOutside;
        return this;
    }

    /**
     * 是否铺满屏幕宽度，默认为屏幕宽度的 80%
     */
    public DialogBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public DialogBuilder setSureOnClickListener(View.OnClickListener listener) {
        sureClickListener = listener;
        return this;
    }

    public DialogBuilder setCancelOnClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(context, themeResId);
        // Must run before setContentView, which happens later in build(). It removes the window's
        // title bar so only the custom layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int dp16 = DensityUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils.dp2px(context, 8));
        root.setBackground(bg);

        // TextUtils.isEmpty covers both null and an empty string, so an unset title adds no view
        // and no top padding.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(17);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(dp16, dp16, dp16, 0);
            root.addView(tvTitle, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (contentView != null) {
            // A view can have only one parent, and addView on a view still attached elsewhere
            // throws. Detaching it first also lets build() be called again with the same
            // contentView.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            root.addView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextSize(15);
            tvMessage.setTextColor(Color.parseColor("#666666"));
            tvMessage.setGravity(Gravity.CENTER);
            tvMessage.setPadding(dp16, dp16, dp16, dp16);
            root.addView(tvMessage, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The row is added when at least one button text is non-empty, with cancel on the left and
        // sure on the right.
        if (!TextUtils.isEmpty(cancelText) || !TextUtils.isEmpty(sureText)) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (!TextUtils.isEmpty(cancelText)) {
                // Width 0 with weight 1 splits the row evenly: two buttons get half each, and a
                // single button takes the whole width. Each button is 48dp high.
                buttons.addView(button(dialog, cancelText, Color.parseColor("#666666"), cancelClickListener),
                        new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 48), 1));
            }
            if (!TextUtils.isEmpty(sureText)) {
                buttons.addView(button(dialog, sureText, Color.parseColor("#E4393C"), sureClickListener),
                        new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 48), 1));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchOutside);

        Window window = dialog.getWindow();
        // A transparent window background lets the rounded GradientDrawable corners show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: a 1080-pixel-wide screen gives (int)(1080 * 0.8f) = 864 pixels. The height
        // wraps the content either way.
        int width = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Creates one text button whose click handler closes over this dialog, so each build() wires
     * its buttons to its own Dialog.
     */
    private TextView button(final Dialog dialog, String text, int color, final View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先回调，再关闭
                if (listener != null) {
                    // With a null listener the click simply dismisses the dialog.
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return button;
    }
}
