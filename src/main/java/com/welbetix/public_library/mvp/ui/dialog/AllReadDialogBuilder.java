/*
 * Builds a modal dialog from an inflated layout whose two text views act as cancel and confirm
 * buttons. The constructors fix the context, theme and content view, the setters store optional
 * click callbacks, and build wraps them into a Dialog. Each button runs its callback, if one is
 * set, and then cancels the dialog, so callers never close it themselves.
 */
package com.welbetix.public_library.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.welbetix.public_library.R;

/**
 * 功能：全部读完提示的 dialog。<br>
 * 使用实例只需在代码中设置左右按钮的监听器。<Br>
 * e.g.
 * View.OnClickListener cancelListener = new View.OnClickListener() {
 *     public void onClick(View v) {
 *         // Click Cancel button
 *     }
 * };
 * View.OnClickListener sureListener = new View.OnClickListener() {
 *      public void onClick(View v) {
 *          // Click Ok button
 *      }
 * };
 * new AllReadDialogBuilder(getActivity()).setCancelOnClickListener(cancelListener)
 *      .setSureOnClickListener(sureListener).build().show();
 */
public class AllReadDialogBuilder {

    private Context context;
    private int themeResId;
    private View layout;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener sureClickListener;

    public AllReadDialogBuilder(Context context) {
        this(context, R.style.CustomDialog);
    }

    public AllReadDialogBuilder(Context context, int themeResId) {
        // The layout is inflated with no parent, so the root layout params in the XML are ignored
        // and the size comes from the params given in build.
        this(context, themeResId, LayoutInflater.from(context).inflate(R.layout.dialog_all_read, null));
    }

    /**
     * 初始化 Dialog builder 的值
     *
     * @param context 上下文
     * @param themeResId 使用的主题风格
     * @param contentView 内容的View
     */
    public AllReadDialogBuilder(Context context, int themeResId, View contentView) {
        this.context = context;
        this.themeResId = themeResId;
        this.layout = contentView;
    }

    /**
     * 给确定按钮一个 onclick 监听器
     */
    public AllReadDialogBuilder setSureOnClickListener(View.OnClickListener listener) {
        sureClickListener = listener;
        return this;
    }

    public AllReadDialogBuilder setCancelOnClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public Dialog build() {

        // Every build attaches the same layout view to a new Dialog, so a second build on one
        // builder gives that view a second parent, which Android rejects; use one builder per
        // dialog.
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
                // The callback field is read at click time, so a listener set after build still
                // takes effect, and with none set the button only cancels. The callback runs
                // before cancel, while the dialog is still showing.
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
