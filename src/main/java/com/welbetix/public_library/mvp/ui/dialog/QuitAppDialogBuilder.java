package com.welbetix.public_library.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.welbetix.public_library.R;

/**
 * 功能：退出应用确认的 dialog。<br>
 * e.g.
 * new QuitAppDialogBuilder(context).setSureOnClickListener(sureListener).build().show();
 */
public class QuitAppDialogBuilder {

    private Context context;
    private int themeResId;
    private View layout;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener sureClickListener;

    public QuitAppDialogBuilder(Context context) {
        this(context, R.style.CustomDialog);
    }

    public QuitAppDialogBuilder(Context context, int themeResId) {
        this(context, themeResId, LayoutInflater.from(context).inflate(R.layout.dialog_quit_app, null));
    }

    /**
     * 初始化 Dialog builder 的值
     *
     * @param context 上下文
     * @param themeResId 使用的主题风格
     * @param contentView 内容的View
     */
    public QuitAppDialogBuilder(Context context, int themeResId, View contentView) {
        this.context = context;
        this.themeResId = themeResId;
        this.layout = contentView;
    }

    /**
     * 给确定按钮一个 onclick 监听器
     */
    public QuitAppDialogBuilder setSureOnClickListener(View.OnClickListener listener) {
        sureClickListener = listener;
        return this;
    }

    public QuitAppDialogBuilder setCancelOnClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public Dialog build() {

        final Dialog dialog = new Dialog(context, themeResId);
        dialog.addContentView(layout, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));

        ////////////点击外侧不消失//////////////
        dialog.setCanceledOnTouchOutside(false);
        ////////////////////////////////////////////

        // find the buttons
        TextView tv_dialog_not = (TextView) layout.findViewById(R.id.tv_dialog_not);
        TextView tv_dialog_yes = (TextView) layout.findViewById(R.id.tv_dialog_yes);

        tv_dialog_not.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cancelClickListener != null)
                    cancelClickListener.onClick(v);
                dialog.cancel();
            }
        });

        tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sureClickListener != null)
                    sureClickListener.onClick(v);
                dialog.cancel();
            }
        });

        return dialog;
    }
}
